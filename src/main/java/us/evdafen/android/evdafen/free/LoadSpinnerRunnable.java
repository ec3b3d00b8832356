/*
 * Fetches lens filters through VoteApi, then uses runOnUiThread to post a SpinnerAdapterRunnable
 * that updates the spinner. A null fetch result is passed along as well.
 */
package us.evdafen.android.evdafen.free;

import android.widget.Spinner;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadSpinnerRunnable implements Runnable {
    final LiveEventFeedActivity activity;
    private final Spinner spinner;
    LoadSpinnerRunnable(LiveEventFeedActivity liveeventfeedactivity, Spinner spinner2) {
        super();
        activity=liveeventfeedactivity;
        spinner=spinner2;
    }

    public final void run() {
        ArrayList filters=VoteApi.fetchLensFilters(activity);
        Spinner target=spinner;
        activity.runOnUiThread(new SpinnerAdapterRunnable(this,filters,spinner));
    }
}
