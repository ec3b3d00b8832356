/*
 * Checks a live event's status for the pending screen and acts on the answer. The background step
 * fetches push data for the event id and the screen's isPid flag, and returns the "status" entry.
 * On the UI thread, "pending" starts a thread that waits 15 seconds and then runs another task.
 * "live" passes the pending screen's extras on to the video screen, while "finished" or any other
 * value shows a toast and closes the screen.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LiveEventStatusTask extends AsyncTask {

	// Variables
	final LiveEventPendingActivity activity;

	// Constructors
	LiveEventStatusTask(LiveEventPendingActivity activity) {
		this.activity = activity;
	}

	// Override Methods
	@Override
	protected final Object doInBackground(Object... params) {
		HashMap map = VoteApi.fetchPushData(activity, ((String[]) params)[0],
				this.activity.isPid);
		return (String) map.get("status");
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		String status = (String) result;
		Log.i("A", status + "");
		if (status != null && status.equals("pending")) {
			new Thread(new LiveEventRetryRunnable(this)).start();
		} else if (status != null && status.equals("live")) {
			// plays the stream that the pending screen was handed
			Intent stream = new Intent(activity, VideoActivity.class);
			stream.putExtras(activity.getIntent());
			activity.startActivity(stream);
			activity.finish();
		} else if (status != null && status.equals("finished")) {
			Toast.makeText(activity, "Live Event Has Finished",
					Toast.LENGTH_LONG).show();
			activity.finish();
		}else{
			Toast.makeText(activity, "Error Connecting to Event please try again",
					Toast.LENGTH_LONG).show();
			activity.finish();
			
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
