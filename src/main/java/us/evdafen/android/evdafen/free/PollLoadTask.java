/*
 * Loads the poll list for the poll screen and rebuilds its expandable list. The background step
 * resets both groups' load-more counters in AppState and fetches polls using the screen's filter,
 * page index, sort index and sort value. On the UI thread, a non-null result gets a new
 * PollListAdapter and child click listener, and the groups flagged in AppState are expanded. A
 * null result shows dialog 109.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class PollLoadTask extends AsyncTask {

	// Variables
	private ArrayList items;
	private boolean loaded;
	private boolean failed;

	final PollActivity activity;

	// Constructors
	PollLoadTask(PollActivity activity) {
		this.loaded = false;
		this.failed = false;
		this.activity = activity;
	}

	// Private Functions
	private Void fetchPoll() {
		// A reload starts both groups' load-more counters from the first page again.
		AppState.answeredLoads = 0;
		AppState.unansweredLoads = 0;
		synchronized (this) {
			this.items = VoteApi.fetchPolls(activity, activity.filterSelection,
					activity.pageIndex + "", activity.sortIndex + "&sortby=" + activity.filterValue);
		}
		return null;
	}

	// Overrides
	@Override
	protected final Object doInBackground(Object... arg0) {
		return fetchPoll();
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		if (items != null) {
			activity.emptyView.setVisibility(View.GONE);
			PollListAdapter listadapter = new PollListAdapter(activity,
					items, activity.billList);
			activity.billList.setAdapter(listadapter);
			activity.billList
					.setOnChildClickListener(new PollChildClickListener(this));

			if (AppState.expandFirstGroup) {
				activity.billList.expandGroup(0);
			}
			if (AppState.expandSecondGroup) {
				activity.billList.expandGroup(1);
			}
		} else {
			try {
				activity.showDialog(109);
			} catch (Exception ex) {

			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
