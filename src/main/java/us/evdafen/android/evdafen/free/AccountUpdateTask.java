/*
 * Sends account setting changes to the server off the main thread and reports the outcome as a
 * toast. The caller passes a String array in which index 0 is the nag value, 2 the zip, 3 the
 * state and 4 the nickname; index 1 is not read. The nickname is written to the local database
 * first, then all values go to VoteApi.changeSettings, and its result string picks the message on
 * the main thread.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.DbAdapter;

final class AccountUpdateTask extends AsyncTask {
	
	final Preferences preferences;
	
	AccountUpdateTask(Preferences p){
		preferences = p;
	}

	// params: [0] nag, [2] zip, [3] state, [4] nickname
	protected final Object doInBackground(Object... params) {
		// The cast needs a String[]; the preference listeners that start this task pass one, with
		// null for each field they leave unchanged.
		final String[] st = (String[]) params;
		final String zip = st[2];
		final String state = st[3];
		final String nick = st[4];
		final String nag = st[0];

		// This runs before the server call, so the local write happens whatever the server later
		// answers.
		DbAdapter.updateNick(preferences, nick);

		return VoteApi.changeSettings(preferences, nag, zip, state, nick);
	}

	protected final void onPostExecute(Object o) {
		final String result = (String) o;
		if ("ERROR".equals(result)) {
			Toast.makeText(preferences,
					preferences.getString(R.string.error_try_again),
					Toast.LENGTH_SHORT).show();
		} else if ("WRONGPASS".equals(result)) {
			Toast.makeText(preferences,
					preferences.getString(R.string.error_wrong_pass),
					Toast.LENGTH_SHORT).show();
		} else if ("NICKNAMEEXISTS".equals(result)) {
			Toast.makeText(preferences,
					preferences.getString(R.string.error_nickname),
					Toast.LENGTH_SHORT).show();
			// A nickname the server rejected is removed from the shared preferences so it is not
			// kept as the stored value.
			PreferenceManager.getDefaultSharedPreferences(preferences).edit().putString(
					"nickname", null).commit();
		} else if ("NICKNAMEFORMATERROR".equals(result)) {
			Toast.makeText(preferences,
					preferences.getString(R.string.error_nickname_format),
					Toast.LENGTH_SHORT).show();
			PreferenceManager.getDefaultSharedPreferences(preferences).edit().putString(
					"nickname", null).commit();
		} else {
			// Any result not matched above, null included, is treated as success: a VV.REFRESH
			// broadcast tells listeners to reload.
			final Intent i = new Intent("VV.REFRESH");
			preferences.sendBroadcast(i);
			Toast.makeText(preferences, "Account Updated", Toast.LENGTH_LONG)
					.show();
		}
	}
}
