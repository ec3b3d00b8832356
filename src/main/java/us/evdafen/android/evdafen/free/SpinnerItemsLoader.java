/*
 * Fetches the lens filter lists on whatever thread runs it, then posts a SpinnerAdapterUpdater to
 * the UI thread to put them on the news spinner.
 */
package us.evdafen.android.evdafen.free;

import android.widget.Spinner;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class SpinnerItemsLoader implements Runnable {

	// Variables
	private final Spinner spinner;
	final NewsFeedActivity activity;

	// Constructors
	SpinnerItemsLoader(NewsFeedActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	// Overrides
	@Override
	public final void run() {
		ArrayList list = VoteApi.fetchLensFilters(activity);
		activity.runOnUiThread(new SpinnerAdapterUpdater(this, list, this.spinner));
	}

}
