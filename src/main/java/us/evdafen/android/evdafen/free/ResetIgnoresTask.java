/*
 * Asks the server through VoteApi.resetIgnores to clear the user's ignored users and reports the
 * reply with a toast.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class ResetIgnoresTask extends AsyncTask {
	final ChangeSettingsActivity activity;

	ResetIgnoresTask(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		return VoteApi.resetIgnores(activity);
	}

	protected final void onPostExecute(Object result) {
		// The two checks are independent: "ERROR" shows the long error toast and then returns at
		// the next check, and any reply other than "OK", null included, shows nothing further.
		if ("ERROR".equals(result))
			Toast
					.makeText(
							activity,
							"There was an error resetting your ignores. Please contact support at support@helpdesk.example.",
							Toast.LENGTH_LONG).show();
		if (!"OK".equals(result))
			return;
		Toast.makeText(activity, "Your ignored users have been reset succesfully!", Toast.LENGTH_SHORT).show();
	}
}
