/*
 * Work for a background thread: it fetches the lens filter lists through VoteApi, then posts a
 * SetSpinnerAdapterRunnable to the UI thread to fill the spinner.
 */
package us.evdafen.android.evdafen.free;

import android.widget.Spinner;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadFilterSpinnerRunnable implements Runnable {

    final VideoFeedActivity activity;
    private final Spinner spinner;

    LoadFilterSpinnerRunnable(VideoFeedActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    public final void run() {
        ArrayList results = VoteApi.fetchLensFilters(this.activity);
        Spinner spinner = this.spinner;
        // Widgets may only be changed on the UI thread, so the adapter is set there; the fetched
        // results may be null.
        this.activity.runOnUiThread(new SetSpinnerAdapterRunnable(this, results, this.spinner));

    }
}
