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

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		Record localRecord = ((Record[]) paramArrayOfObject)[0];
		return VoteApi.registerNsUser(this.activity, localRecord);
	}

	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		Log.e("CreateAccountActivity", str);
		this.activity.dismissDialog(1);
		if ("OK".equals(str)) {
			SharedPreferences.Editor localEditor = VoteApi.getPreferences(
					this.activity).edit();
			localEditor.putBoolean("new", false);
			localEditor.commit();
			this.activity.setResult(123);
			this.activity.finish();
		} else if (str.equalsIgnoreCase("ERROR")) {
			Toast.makeText(
					this.activity,
					this.activity
							.getString(R.string.error_create_account),
					0).show();
		} else if ("PASSWORD_MISMATCH".equals(str)) {
			Toast.makeText(
					this.activity,
					this.activity
							.getString(R.string.error_password_mismatch),
					0).show();
		} else if ("ERROR: STATE IS EMPTY".equals(str)) {
			Toast.makeText(
					this.activity,
					this.activity.getString(R.string.error_state_empty),
					0).show();
		} else if ("ERROR: EMAIL IS EMPTY".equals(str)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_email_empty), 0)
					.show();
		} else if ("ERROR: INVALID ZIP".equals(str)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_invalid_zip), 0)
					.show();
		} else if ("EMAIL FORMAT ERROR".equals(str)) {
			Toast.makeText(this.activity,
					this.activity.getString(R.string.error_email_format), 0)
					.show();
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.showDialog(1);
	}
}
