/*
 * Opens LensActivity with type "parties" for a result under request code 987, and returns true to
 * mark the click handled.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.preference.Preference;

final class PartiesPreferenceClickListener implements Preference.OnPreferenceClickListener{
	
	final Preferences preferences;
	
	PartiesPreferenceClickListener(Preferences p){
		this.preferences = p;
	}

	public boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(preferences, LensActivity.class);
		intent.putExtra("type", "parties");
		preferences.startActivityForResult(intent, 987);
		return true;
	}
}
