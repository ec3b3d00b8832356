/*
 * Fetches the lens filter lists with VoteApi.fetchLensFilters, then posts PopulateSpinnerRunnable
 * to the UI thread to fill the spinner. View changes are made only in that posted step.
 */
package us.evdafen.android.evdafen.free;

import android.widget.Spinner;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;

 final class LoadSpinnerItemsRunnable implements Runnable {
	 LoadSpinnerItemsRunnable(BillListActivity billListActivity, Spinner spinner) {
		 this.activity = billListActivity;
		 this.spinner = spinner;
	 }
	 private final Spinner spinner;

	 final public void run() {
		 ArrayList<ArrayList<String>> vals = VoteApi.fetchLensFilters(activity);
		 Spinner spinner = this.spinner;
		 // vals may be passed on as null; PopulateSpinnerRunnable then leaves the spinner
		 // unchanged.
		 activity.runOnUiThread(new PopulateSpinnerRunnable(this, vals, spinner));
	 }
		
	 final BillListActivity activity;
}
