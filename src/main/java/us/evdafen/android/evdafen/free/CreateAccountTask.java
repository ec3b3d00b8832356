/*
 * Sends the account record to the server in the background through VoteApi.registerNsUser and maps
 * the returned status string onto the screen. Dialog 1 is shown before the call and dismissed
 * after it. On "OK" the "new" preference is stored as false and the activity finishes with result
 * 123; each known error string shows its matching short toast, and any other string is only
 * logged.
 */
package us.evdafen.android.evdafen.free;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.Record;

final class CreateAccountTask extends AsyncTask {
	final CreateAccountActivity activity;

	CreateAccountTask(CreateAccountActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		// Only element 0 is read; the submit listener passes exactly one record.
		Record account = ((Record[]) params)[0];
		return VoteApi.registerNsUser(this.activity, account);
	}

	protected final void onPostExecute(Object response) {
		String result = (String) response;
		// The raw reply is logged at error level whatever it is, success included.
		Log.e("CreateAccountActivity", result);
		this.activity.dismissDialog(1);
		// "OK" is matched exactly and case-sensitively, while "ERROR" below is the one reply
		// compared ignoring case.
		if ("OK".equals(result)) {
			SharedPreferences.Editor editor = VoteApi.getPreferences(
					this.activity).edit();
			editor.putBoolean("new", false);
			// commit writes synchronously, so the flag is stored before the caller receives result
			// 123.
			editor.commit();
			this.activity.setResult(123);
			this.activity.finish();
		} else if (result.equalsIgnoreCase("ERROR")) {
			Toast.makeText(
					this.activity,
					this.activity
							.getString(R.string.error_create_account),
					Toast.LENGTH_SHORT).show();
		} else if ("PASSWORD_MISMATCH".equals(result)) {
			Toast.makeText(
					this.activity,
					this.activity
							.getString(R.string.error_password_mismatch),
					Toast.LENGTH_SHORT).show();
		} else if ("ERROR: STATE IS EMPTY".equals(result)) {
			Toast.makeText(
					this.activity,
					this.activity.getString(R.string.error_state_empty),
					Toast.LENGTH_SHORT).show();
		} else if ("ERROR: EMAIL IS EMPTY".equals(result)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_email_empty), Toast.LENGTH_SHORT)
					.show();
		} else if ("ERROR: INVALID ZIP".equals(result)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_invalid_zip), Toast.LENGTH_SHORT)
					.show();
		} else if ("EMAIL FORMAT ERROR".equals(result)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_email_format), Toast.LENGTH_SHORT)
					.show();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.showDialog(1);
	}
}
