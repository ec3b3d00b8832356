package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class CustomIssueTask extends AsyncTask {
	final CustomIssueActivity activity;

	CustomIssueTask(CustomIssueActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		String[] arrayOfString = (String[]) paramArrayOfObject;
		return VoteApi.addCustomIssue(this.activity, arrayOfString[0],
				arrayOfString[1], arrayOfString[2]);
	}

	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		super.onPostExecute(str);
		if (str != null) {
			if (str.equalsIgnoreCase("OK")) {
				Toast
						.makeText(
								this.activity,
								"Your custom issue has been added! You can now vote on this bill under vote now!",
								1).show();
				this.activity.setResult(12345);
				this.activity.finish();
				return;
			}
			if (str.equalsIgnoreCase("ERRORALREADYGLOBAL")) {
				Toast
						.makeText(
								this.activity,
								"Error, this issue is already available to all users to vote on!",
								1).show();
				return;
			}
			if (str.equalsIgnoreCase("ERRORNOSUCHBILL")) {
				Toast.makeText(this.activity,
						this.activity.getString(R.string.bill_missing),
						1).show();
				return;
			}
			if (!str.equalsIgnoreCase("ERROR")) {
				if (str.equalsIgnoreCase("WRONGPASS")) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.pass_wrong), 1).show();
					return;
				}
				if (str.equalsIgnoreCase("ERRORALREADYADDED")) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.bill_added_already),
							1).show();
				}
				return;
			}
		}
		// A missing response or "ERROR" both mean the server could not be reached
		Toast.makeText(this.activity,
				this.activity.getString(R.string.error_connect_server),
				1).show();
	}
}
