/*
 * Sends a changed state to the server with the zip stored in shared preferences, or "00001" if
 * none is stored, and returns true so the new state is saved. Nag and nickname are sent as null.
 */
package us.evdafen.android.evdafen.free;

import android.preference.Preference;
import android.preference.PreferenceManager;

final class StatePreferenceChangeListener implements Preference.OnPreferenceChangeListener {

	final Preferences preferences;

	StatePreferenceChangeListener(Preferences p) {
		this.preferences = p;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {

		final String state = (String) newValue;
		final String zip = PreferenceManager.getDefaultSharedPreferences(
				preferences).getString("zip", "00001");
		final AccountUpdateTask task = new AccountUpdateTask(preferences);
		task.execute(new String[]{null, null, zip, state, null});

		return true;
	}
}
