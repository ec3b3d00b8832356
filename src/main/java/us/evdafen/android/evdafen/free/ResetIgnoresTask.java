package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class ResetIgnoresTask extends AsyncTask {
	final ChangeSettingsActivity activity;

	ResetIgnoresTask(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		return VoteApi.resetIgnores(activity);
	}

	protected final void onPostExecute(Object paramObject) {
		if ("ERROR".equals((String) paramObject))
			Toast
					.makeText(
							activity,
							"There was an error resetting your ignores. Please contact support at support@helpdesk.example.",
							1).show();
		while (!"OK".equals((String) paramObject))
			return;
		Toast.makeText(activity, "Your ignored users have been reset succesfully!", 0).show();
	}
}
