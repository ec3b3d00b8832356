/*
 * Opens LensActivity with type "organizations" under request code 987, the same code the
 * legislator and party preferences use, so all three share one result code.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.preference.Preference;

final class OrganizationsPreferenceClickListener implements Preference.OnPreferenceClickListener{

	final Preferences preferences;
	
	OrganizationsPreferenceClickListener(Preferences p){
		this.preferences = p;
	}

	public boolean onPreferenceClick(Preference preference) {
		final Intent intent = new Intent(preferences, LensActivity.class);
		intent.putExtra("type", "organizations");
		preferences.startActivityForResult(intent, 987);
		return true;
	}
}
