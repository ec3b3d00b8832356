/*
 * Adds a user's custom issue on the server off the UI thread and reports the outcome with long
 * toasts. The three strings from the submit listener go to VoteApi.addCustomIssue in order.
 * Success sets result 12345 and finishes the activity; each known error code gets its own message,
 * all compared ignoring case.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class CustomIssueTask extends AsyncTask {
	final CustomIssueActivity activity;

	CustomIssueTask(CustomIssueActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] params) {
		// Expected order is text, issue type, issue number; fewer than three elements makes the
		// indexing throw.
		String[] fields = (String[]) params;
		return VoteApi.addCustomIssue(this.activity, fields[0],
				fields[1], fields[2]);
	}

	protected final void onPostExecute(Object response) {
		String result = (String) response;
		super.onPostExecute(result);
		if (result != null) {
			if (result.equalsIgnoreCase("OK")) {
				Toast
						.makeText(
								this.activity,
								"Your custom issue has been added! You can now vote on this bill under vote now!",
								Toast.LENGTH_LONG).show();
				this.activity.setResult(12345);
				this.activity.finish();
				return;
			}
			if (result.equalsIgnoreCase("ERRORALREADYGLOBAL")) {
				Toast
						.makeText(
								this.activity,
								"Error, this issue is already available to all users to vote on!",
								Toast.LENGTH_LONG).show();
				return;
			}
			if (result.equalsIgnoreCase("ERRORNOSUCHBILL")) {
				Toast.makeText(this.activity,
						this.activity.getString(R.string.bill_missing),
						Toast.LENGTH_LONG).show();
				return;
			}
			// The negated test sends "ERROR" on to the shared connection message below, while the
			// remaining codes are matched inside.
			if (!result.equalsIgnoreCase("ERROR")) {
				if (result.equalsIgnoreCase("WRONGPASS")) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.pass_wrong), Toast.LENGTH_LONG).show();
					return;
				}
				if (result.equalsIgnoreCase("ERRORALREADYADDED")) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.bill_added_already),
							Toast.LENGTH_LONG).show();
				}
				// Any other unrecognised reply ends here without a toast.
				return;
			}
		}
		// A missing response or "ERROR" both mean the server could not be reached
		Toast.makeText(this.activity,
				this.activity.getString(R.string.error_connect_server),
				Toast.LENGTH_LONG).show();
	}
}
