/*
 * Logs in off the UI thread and reports the outcome. Dialog 1 is shown before the request and
 * dismissed when it returns. A null reply means the server could not be reached, and "ERROR" and
 * "WRONGPASS" each show their own toast. Any other reply counts as success, so the activity
 * finishes with result code 123.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import java.net.URLEncoder;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class LoginTask extends AsyncTask {

	// Variables
	final LoginActivity activity;

	// Constructors
	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	protected final Object doInBackground(Object... params) {
		String[] credentials = (String[]) params;
		String username = credentials[0];
		String password = credentials[1];
		// Only the password is URL-encoded here; the one-argument encode uses the platform default
		// charset.
		return VoteApi.login(activity, username,
				URLEncoder.encode(password));
	}

	@Override
	protected final void onPostExecute(Object result) {
		String response = (String) result;
		activity.dismissDialog(1);

		if (response != null) {
			// error logging in
			if ("ERROR".equals(response)) {
				Toast.makeText(activity,
						activity.getString(R.string.error_try_again),
						Toast.LENGTH_SHORT).show();
			} else if ("WRONGPASS".equals(response)) {
				Toast.makeText(activity,
						activity.getString(R.string.pass_wrong),
						Toast.LENGTH_SHORT).show();
			}
			// login successful
			else {
				activity.setResult(123);
				activity.finish();
			}
		}

		// error connecting to server
		else {
			Toast.makeText(activity,
					activity.getString(R.string.error_connect_server),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showDialog(1);
	}

}
