/*
 * Shows the user's profile form, filled from the default shared preferences, and hands saving to
 * ProfileSaveClickListener. Text fields are stored as strings and spinners as selected positions
 * under the profile_ keys. The keys are static so other classes can reach the same entries. The
 * party and race spinners get their own selection listeners.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

/** The user's demographic profile; ProfileSaveTask sends it and keeps it in the preferences. */
public class ProfileActivity extends Activity {
	/**
	 * Keys in the default SharedPreferences. As read in onCreate, name and year hold strings and
	 * the rest hold int spinner positions.
	 */
	static String nameKey = "profile_name";
	static String yearKey = "profile_year";
	static String sexKey = "profile_sex";
	static String raceKey = "profile_race";
	static String educationKey = "profile_education";
	static String electionKey = "profile_election";
	static String partyKey = "profile_party";

	/**
	 * These fields are package-visible so the listeners, which receive this activity, can read and
	 * change them.
	 */
	EditText nameEdit, birthYearEdit, otherPartyEdit, otherRaceEdit;
	Spinner sexSpinner, partySpinner, raceSpinner, educationSpinner, electionSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile);
		nameEdit = (EditText) findViewById(R.id.nameEdit);
		birthYearEdit = (EditText) findViewById(R.id.birthYearEdit);
		otherPartyEdit = (EditText) findViewById(R.id.otherPartyEdit);
		otherRaceEdit = (EditText) findViewById(R.id.otherRaceEdit);
		sexSpinner = (Spinner) findViewById(R.id.sexSpinner);
		partySpinner = (Spinner) findViewById(R.id.partySpinner);
		raceSpinner = (Spinner) findViewById(R.id.raceSpinner);
		educationSpinner = (Spinner) findViewById(R.id.educationSpinner);
		electionSpinner = (Spinner) findViewById(R.id.electionSpinner);

		// the profile saved last time
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		nameEdit.setText(prefs.getString(nameKey, ""));
		birthYearEdit.setText(prefs.getString(yearKey, ""));
		// Spinners are restored by position, not by label, and the default 0 selects the first
		// item. Reordering a spinner's entries would change what a saved position means.
		sexSpinner.setSelection(prefs.getInt(sexKey, 0));
		partySpinner.setSelection(prefs.getInt(partyKey, 0));
		raceSpinner.setSelection(prefs.getInt(raceKey, 0));
		educationSpinner.setSelection(prefs.getInt(educationKey, 0));
		electionSpinner.setSelection(prefs.getInt(electionKey, 0));

		partySpinner.setOnItemSelectedListener(new PartyOtherSelectedListener(this));
		raceSpinner.setOnItemSelectedListener(new RaceOtherSelectedListener(this));
		findViewById(R.id.save).setOnClickListener(new ProfileSaveClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gets the same "posting" progress dialog.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(R.string.posting));
		return dialog;
	}
}
