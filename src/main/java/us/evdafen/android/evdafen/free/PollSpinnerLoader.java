/*
 * Fetches the lens filter lists on whatever thread runs it, then posts a PollSpinnerAdapterUpdater
 * to the UI thread to install them on the spinner.
 */
package us.evdafen.android.evdafen.free;

import android.widget.Spinner;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class PollSpinnerLoader implements Runnable {

	// Variables
	private final Spinner spinner;
	final PollActivity activity;

	// Constructors
	PollSpinnerLoader(PollActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	// Overrides
	@Override
	public final void run() {
		ArrayList list = VoteApi.fetchLensFilters(activity);
		activity.runOnUiThread(new PollSpinnerAdapterUpdater(this, list,
				this.spinner));
	}

}
