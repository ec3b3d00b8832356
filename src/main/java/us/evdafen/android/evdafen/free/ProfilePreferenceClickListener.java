/*
 * Opens ProfileActivity from the settings screen without waiting for a result, and returns true to
 * mark the click handled.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.preference.Preference;

final class ProfilePreferenceClickListener implements Preference.OnPreferenceClickListener{

	final Preferences preferences;
	
	ProfilePreferenceClickListener(Preferences p){
		this.preferences = p;
	}

	public boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(preferences, ProfileActivity.class);
		preferences.startActivity(intent);
		return true;
	}
}
