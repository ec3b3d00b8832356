/*
 * Handles the register button of the account form: copies the address, password, confirmation and
 * rep id fields into the activity's shared account record, then runs a RegisterAccountTask on that
 * record, whose reply decides what the screen does next.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

import us.evdafen.android.evdafen.free.data.Record;

final class CreateAccountRegisterListener implements View.OnClickListener {
	final CreateAccountActivity activity;

	CreateAccountRegisterListener(CreateAccountActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.account.setAddress(this.activity.addressField.getText()
				.toString());
		this.activity.account.setPassword(this.activity.passwordField.getText()
				.toString());
		this.activity.account.setConfirmPassword(this.activity.confirmPasswordField.getText()
				.toString());
		this.activity.account.setRepId(this.activity.repIdField.getText().toString());
		// The task is kept on the activity, and a new one is made per click because an AsyncTask
		// instance can execute only once.
		this.activity.regTask = new RegisterAccountTask(this.activity);
		this.activity.regTask.execute(new Record[] { activity.account });
	}
}
