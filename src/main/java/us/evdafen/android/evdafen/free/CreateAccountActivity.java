/*
 * Drives account registration across two layouts. onCreate shows the first form (rep id, address,
 * password and its confirmation), pre-fills it from the "nwyc_prefs" preferences, and hands its
 * two buttons to CreateAccountRegisterListener and CreateAccountRetryListener. showNsForm swaps in
 * a second form with name, zip and state fields, submitted through CreateAccountSubmitListener.
 * finishWithResult closes the screen with result code 345. Every dialog id yields a plain
 * "Loading" progress dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import us.evdafen.android.evdafen.free.data.Record;

public class CreateAccountActivity extends Activity {
	
	/**
	 * The first four fields are bound in onCreate. The name and zip fields stay null until
	 * showNsForm runs.
	 */
	EditText repIdField, firstNameField, lastNameField, zipField, addressField, passwordField, confirmPasswordField;
	Spinner stateSpinner;

	//a new account to populate
	Record account;
	
	RegisterAccountTask regTask;
	CreateAccountTask loginTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		account = new Record();

		setContentView(R.layout.registration);
		
		//keep the soft keyboard hidden
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		
		repIdField = (EditText) findViewById(R.id.rep_id);
		addressField = (EditText) findViewById(R.id.addr);
		passwordField = (EditText) findViewById(R.id.pass);
		confirmPasswordField = (EditText) findViewById(R.id.confirm_pass);
		
		SharedPreferences prefs = getSharedPreferences("nwyc_prefs", MODE_PRIVATE);
		
		String rep_id = prefs.getString("repId", null);
		String prefs_addr = prefs.getString("user", null);
		String prefs_pass = prefs.getString("password", null);
		String prefs_confirm_pass = prefs.getString("confirmPassword", null);
		
		// The rep id is restored only together with a saved address. If no address was saved, both
		// fields stay empty.
		if(prefs_addr != null){
			addressField.setText(prefs_addr);
			repIdField.setText(rep_id);
		}
		
		//don't fill out password if one was never saved
		if(prefs_pass != null){
			passwordField.setText(prefs_pass);
			// The confirmation is read from its own key, so it can be null even when a password
			// was saved.
			confirmPasswordField.setText(prefs_confirm_pass);
		}

		Button loginButton = (Button) findViewById(R.id.login);

		loginButton.setOnClickListener(new CreateAccountRegisterListener(this));

		Button repExistingButton = (Button) findViewById(R.id.login_existing);

		repExistingButton.setOnClickListener(new CreateAccountRetryListener(this));
	}

	protected final void finishWithResult() {
		setResult(345);
		finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Loading");
		return pd;
	}

	/**
	 * This replaces the whole content view. The views bound in onCreate leave the screen, and the
	 * fields for the second form are bound here.
	 */
	protected final void showNsForm() {
		setContentView(R.layout.registration_ns);

		firstNameField = (EditText) findViewById(R.id.firstname);
		lastNameField = (EditText) findViewById(R.id.lastname);
		zipField = (EditText) findViewById(R.id.zip);
		stateSpinner = (Spinner) findViewById(R.id.state);
		String[] states = getResources().getStringArray(R.array.states);

		ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this,
				R.layout.spinner_item, states);
		stateSpinner.setAdapter(spinnerArrayAdapter);

		Button loginButton = (Button) findViewById(R.id.login);
		
		
		stateSpinner.setSelected(true);
		// Preselects the first entry of R.array.states.
		stateSpinner.setSelection(0);
		
		loginButton.setOnClickListener(new CreateAccountSubmitListener(this));
	}

}
