/*
 * Opens LensActivity with type "legislators" for a result under request code 987, which the
 * Preferences activity receives back when that screen closes.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.preference.Preference;

final class LegislatorsPreferenceClickListener implements Preference.OnPreferenceClickListener{

	final Preferences preferences;
	
	LegislatorsPreferenceClickListener(Preferences p){
		this.preferences = p;
	}

	public boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(preferences, LensActivity.class);
		intent.putExtra("type", "legislators");
		preferences.startActivityForResult(intent, 987);
		return true;
	}
}
