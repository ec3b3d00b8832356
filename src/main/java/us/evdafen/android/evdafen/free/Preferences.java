/*
 * Loads the settings screen from XML and attaches one listener for each key. Zip, state and
 * nickname get change listeners, and the remaining entries get click listeners. Every listener is
 * given this activity.
 */
package us.evdafen.android.evdafen.free;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/** The settings: zip, state and nickname go to the server; the other entries open screens. */
public class Preferences extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		// findPreference returns null for a key absent from R.xml.preferences, so each key used
		// here must exist in that XML or onCreate throws a NullPointerException.
		findPreference("zip").setOnPreferenceChangeListener(new ZipPreferenceChangeListener(this));
		findPreference("state").setOnPreferenceChangeListener(new StatePreferenceChangeListener(this));
		findPreference("nickname").setOnPreferenceChangeListener(new NicknamePreferenceChangeListener(this));
		findPreference("profile").setOnPreferenceClickListener(new ProfilePreferenceClickListener(this));
		findPreference("legislators").setOnPreferenceClickListener(new LegislatorsPreferenceClickListener(this));
		findPreference("organizations").setOnPreferenceClickListener(new OrganizationsPreferenceClickListener(this));
		findPreference("parties").setOnPreferenceClickListener(new PartiesPreferenceClickListener(this));
		findPreference("support").setOnPreferenceClickListener(new ContactSupportClickListener(this));
	}
}
