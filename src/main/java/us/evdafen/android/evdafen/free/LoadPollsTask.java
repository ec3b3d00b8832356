/*
 * Fetches the next page of polls in the background and appends it to the adapter on the main
 * thread. The adapter's context must be a PollActivity, whose filter selection and value shape the
 * request, while the page counters in AppState choose the page. The fetched list passes through
 * the shared AppState.pollResults field, not the task's return value.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoadPollsTask extends AsyncTask {

	final PollListAdapter adapter;
	String pollType;
	
	LoadPollsTask(PollListAdapter listAdapter) {
		adapter = listAdapter;
	}

	private Void loadPolls(String... types) {
		// "answered" or "unanswered"; onPostExecute uses it to pick which list is extended and
		// which group is expanded.
		pollType = types[0];
		synchronized (this) {
			AppState.pollResults = VoteApi.fetchPolls(adapter.context,
					((PollActivity) adapter.context).filterSelection, AppState.answeredLoads + "",
					AppState.unansweredLoads + "&sortby=" + ((PollActivity) adapter.context).filterValue);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadPolls((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// A null fetch result shows dialog 109 and leaves the list as it is.
		if (AppState.pollResults == null) {
			((PollActivity) adapter.context).showDialog(109);
			return;
		}
		final boolean answered = pollType.equals("answered");
		adapter.setPolls(AppState.pollResults, answered);
		if (answered) {
			adapter.expandableList.expandGroup(1);
		} else {
			adapter.expandableList.expandGroup(0);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		Toast.makeText(adapter.context,
				adapter.context.getString(R.string.load_next_polls),
				Toast.LENGTH_SHORT).show();
	}
}
