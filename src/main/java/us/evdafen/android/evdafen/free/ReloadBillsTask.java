/*
 * Reloads the bill list from page 0 using the filter, sort and category values held in AppState.
 * The empty view is shown before the fetch. Afterwards a new BillExpandableAdapter is built from
 * AppState.issues, and each group that was expanded when its header was last drawn is expanded
 * again.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class ReloadBillsTask extends AsyncTask<Void, Void, Void> {
	ReloadBillsTask(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}
	
	protected final Void doInBackground(Void... arg0) {
		VoteApi.loadPreferences(activity);
		// Resetting here as well means a retry or any other caller also starts from the first
		// page, and the counts are sent as decimal strings.
		AppState.answeredPage = 0;
		AppState.unansweredPage = 0;
		VoteApi.fetchVoteInfo(activity, "" + AppState.unansweredPage, "" + AppState.answeredPage, AppState.progress, AppState.sortBy, AppState.category, AppState.selectedFilter);
		return null;
	}

	final protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		View emptyView = activity.findViewById(R.id.empty);
		if (AppState.issues != null && AppState.issues.size() > 0) {
			emptyView.setVisibility(View.GONE);
			// A fresh adapter re-splits the bills and recomputes both load-more flags, since the
			// pages are now 0.
			BillExpandableAdapter adapter = new BillExpandableAdapter(activity, AppState.issues, activity.billListView);
			activity.billListView.setAdapter(adapter);
			if (AppState.unansweredExpanded) activity.billListView.expandGroup(0);
			if (AppState.answeredExpanded) activity.billListView.expandGroup(1);
		} else {
			try { 
				emptyView.setVisibility(View.GONE);
			} catch (Exception e) { }
		}
	}

	final protected void onPreExecute() {
		activity.findViewById(R.id.empty).setVisibility(View.VISIBLE);
		super.onPreExecute();
	}
	final BillListActivity activity;
}
