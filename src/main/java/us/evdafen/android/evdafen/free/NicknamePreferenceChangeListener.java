/*
 * Pushes a new nickname to the server through AccountUpdateTask, with the other settings left
 * null, and returns true so the preference stores the new value at once.
 */
package us.evdafen.android.evdafen.free;

import android.preference.Preference;

final class NicknamePreferenceChangeListener implements Preference.OnPreferenceChangeListener {
	
	final Preferences preferences;
	
	NicknamePreferenceChangeListener(Preferences p){
		this.preferences = p;
	}

	public boolean onPreferenceChange(Preference preference, Object newValue) {
		final String nick = (String) newValue;
		final AccountUpdateTask task = new AccountUpdateTask(preferences);
		task.execute(new String[]{null, null, null, null, nick});
		return true;
	}
}
