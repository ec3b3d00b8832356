/*
 * Sends changed account settings to the server through VoteApi.changeSettings and reports the
 * reply as a toast. Any reply that matches none of the four error codes, null included, counts as
 * success: a "VV.REFRESH" broadcast is sent and "Account Updated" is shown.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class UpdateAccountTask extends AsyncTask {
	final ChangeSettingsActivity activity;

	UpdateAccountTask(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		String[] fields = (String[]) params;
		// Indexes 0, 2, 3 and 4 of the caller's array are read and index 1 is skipped, so the
		// caller must pass at least five strings.
		return VoteApi.changeSettings(activity, fields[0], fields[2],
				fields[3], fields[4]);
	}

	protected final void onPostExecute(Object response) {
		String result = (String) response;
		if ("ERROR".equals(result))
			Toast.makeText(this.activity, "Error Please Try Again", Toast.LENGTH_SHORT).show();
		else if ("WRONGPASS".equals(result))
			Toast.makeText(this.activity, "Wrong Password", Toast.LENGTH_SHORT).show();
		else if ("NICKNAMEEXISTS".equals(result))
			Toast.makeText(this.activity, "Error nickname already taken!", Toast.LENGTH_SHORT)
					.show();
		else if ("NICKNAMEFORMATERROR".equals(result)) {
			Toast.makeText(
					this.activity,
					"Nickname format error. Please make sure its only letters and numbers and under 20 characters.",
					Toast.LENGTH_SHORT).show();
		} else {
			this.activity.sendBroadcast(new Intent("VV.REFRESH"));
			Toast.makeText(this.activity, "Account Updated", Toast.LENGTH_LONG).show();
		}
	}
}
