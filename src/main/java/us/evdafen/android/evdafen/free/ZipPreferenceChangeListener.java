/*
 * Sends a changed zip code to the server with the state stored in shared preferences, or "AL" if
 * none is stored, and returns true so the new zip is saved. Nag and nickname are sent as null.
 */
package us.evdafen.android.evdafen.free;

import android.preference.Preference;
import android.preference.PreferenceManager;

final class ZipPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

	final Preferences preferences;

	ZipPreferenceChangeListener(Preferences p) {
		this.preferences = p;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		final String zip = (String) newValue;
		final String state = PreferenceManager.getDefaultSharedPreferences(preferences).getString("state","AL");
		final AccountUpdateTask task = new AccountUpdateTask(preferences);
		task.execute(new String[]{null, null, zip, state, null});

		return true;
	}
}
