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

	protected final Object doInBackground(Object[] paramArrayOfObject) {
		String[] arrayOfString = (String[]) paramArrayOfObject;
		return VoteApi.changeSettings(activity, arrayOfString[0], arrayOfString[2],
				arrayOfString[3], arrayOfString[4]);
	}

	protected final void onPostExecute(Object paramObject) {
		String str = (String) paramObject;
		if ("ERROR".equals(str))
			Toast.makeText(this.activity, "Error Please Try Again", 0).show();
		else if ("WRONGPASS".equals(str))
			Toast.makeText(this.activity, "Wrong Password", 0).show();
		else if ("NICKNAMEEXISTS".equals(str))
			Toast.makeText(this.activity, "Error nickname already taken!", 0)
					.show();
		else if ("NICKNAMEFORMATERROR".equals(str)) {
			Toast.makeText(
					this.activity,
					"Nickname format error. Please make sure its only letters and numbers and under 20 characters.",
					0).show();
		} else {
			Intent localIntent = new Intent("VV.REFRESH");
			this.activity.sendBroadcast(localIntent);
			Toast.makeText(this.activity, "Account Updated", 1).show();
		}
	}
}
