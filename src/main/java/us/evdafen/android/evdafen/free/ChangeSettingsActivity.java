/*
 * Account settings screen. onCreate fills the zip, e-mail, state and poll fields from the default
 * shared preferences, then hooks each button and the poll check box to a listener built with this
 * activity.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

/** Account settings: zip and state, e-mail, background checks, ignores and viewpoints. */
public class ChangeSettingsActivity extends Activity {
	UpdateAccountTask updateTask;
	EditText addressEdit;
	EditText emailEdit;
	Spinner stateSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_settings);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The stored zip goes into addressEdit and the stored "user" value into emailEdit; a
		// missing key leaves the field empty.
		addressEdit = (EditText) findViewById(R.id.addressEdit);
		addressEdit.setText(prefs.getString("zip", ""));
		emailEdit = (EditText) findViewById(R.id.emailEdit);
		emailEdit.setText(prefs.getString("user", ""));
		stateSpinner = (Spinner) findViewById(R.id.stateSpinner);
		String[] states = getResources().getStringArray(R.array.states);
		stateSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, states));
		// indexOf gives -1 when the stored state is not in the states array, for example "" when
		// nothing has been saved yet, and max turns that into 0, so the first entry is selected.
		stateSpinner.setSelection(Math.max(0, java.util.Arrays.asList(states).indexOf(prefs.getString("state", ""))));
		CheckBox poll = (CheckBox) findViewById(R.id.poll);
		// The checked state is set before the listener is attached, so restoring the saved value
		// does not fire PollCheckListener.
		poll.setChecked(prefs.getBoolean("poll", false));
		poll.setOnCheckedChangeListener(new PollCheckListener(this));

		findViewById(R.id.saveaddress).setOnClickListener(new SaveAddressListener(this));
		findViewById(R.id.saveemail).setOnClickListener(new SaveEmailListener(this));
		findViewById(R.id.profile).setOnClickListener(new OpenProfileListener(this));
		findViewById(R.id.resetignores).setOnClickListener(new ResetIgnoresClickListener(this));
		findViewById(R.id.legislators).setOnClickListener(new OpenLegislatorLensListener(this));
		findViewById(R.id.candidates).setOnClickListener(new OpenCandidateLensListener(this));
		findViewById(R.id.organizations).setOnClickListener(new OpenOrganizationLensListener(this));
		findViewById(R.id.parties).setOnClickListener(new OpenPartyLensListener(this));
	}
}
