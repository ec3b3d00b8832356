/*
 * Login button handler: once the screen's own input check passes, it starts a login task with the
 * user and password field text and keeps that task in the activity's loginTask field.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

	// Variables
	final LoginActivity activity;

	// Constructors
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(View view) {
		if (activity.validateInput()) {
			activity.loginTask = new LoginTask(activity);
			activity.loginTask
					.execute(new String[] {
							activity.userField.getText().toString(),
							activity.passwordField.getText().toString() });
		}
	}

}
