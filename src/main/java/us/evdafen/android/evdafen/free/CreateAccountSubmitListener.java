/*
 * Handles the submit button of the second account form: fills the shared account record's first
 * name, last name, zip and state from the fields and the state spinner, then runs
 * CreateAccountTask on that same record.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

import us.evdafen.android.evdafen.free.data.Record;

final class CreateAccountSubmitListener implements View.OnClickListener {
	final CreateAccountActivity activity;

	CreateAccountSubmitListener(CreateAccountActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.account.setFirstName(this.activity.firstNameField.getText()
				.toString());
		this.activity.account.setLastName(this.activity.lastNameField.getText()
				.toString());
		this.activity.account.setZip(this.activity.zipField.getText().toString());
		// getSelectedItem gives null when nothing is selected, so the spinner must hold a
		// selection before this click or toString throws.
		this.activity.account
				.setState(this.activity.stateSpinner.getSelectedItem().toString());
		this.activity.loginTask = new CreateAccountTask(activity);
		this.activity.loginTask.execute(new Record[] { this.activity.account });
	}
}
