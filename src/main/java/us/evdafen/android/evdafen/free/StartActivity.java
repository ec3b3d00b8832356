/*
 * Runs the sign-up flow as a small state machine. onActivityResult maps each (requestCode,
 * resultCode) pair to a value in nextStep, and onResume, which runs after every returning screen,
 * acts on it. Request codes are 1 for EulaActivity, 0 for the account screens and 5 for
 * PushRegister. The "livepush" preference is written on the way to MainGrid.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;

import us.evdafen.android.evdafen.free.api.VoteApi;

/**
 * The entry point: shows the EULA and the account screens until the user has accepted and signed
 * in, then forwards to MainGrid and finishes.
 */
public class StartActivity extends Activity {
	boolean launchPending = true;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		lastResult = resultCode;

		// Worked example: if the account screen (0) returns 123 on SDK 8 or later, nextStep
		// becomes 1 and PushRegister opens. Below SDK 8, live push is turned off and nextStep 2
		// goes straight to MainGrid. Pairs not matched anywhere here leave nextStep unchanged, so
		// onResume repeats its last step.
		if (requestCode == 0 && resultCode != 123 && resultCode != 345) {
			nextStep = 3;
		} else if (requestCode == 0 && resultCode == 123) {
			if (Build.VERSION.SDK_INT >= 8) {
				nextStep = 1;
			} else {
				PreferenceManager.getDefaultSharedPreferences(this)
						.edit()
						.putBoolean("livepush", false)
						.commit();
				nextStep = 2;
			}
		} else if (resultCode == 345) {
			nextStep = 0;
		} else if (requestCode == 6 && resultCode == RESULT_OK) {
			nextStep = 6;
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			nextStep = 0;
		} else if (requestCode == 1 && resultCode == RESULT_CANCELED) {
			nextStep = 3;
		} else if (requestCode == 5 && resultCode == RESULT_OK) {
			PreferenceManager.getDefaultSharedPreferences(this)
					.edit()
					.putBoolean("livepush", true).commit();
			nextStep = 2;
		} else if (requestCode == 5) {
			PreferenceManager.getDefaultSharedPreferences(this)
					.edit()
					.putBoolean("livepush", false).commit();
			nextStep = 2;
		}
	}

	private int nextStep = -1;
	/**
	 * Keeps the latest result code for onResume. After the EULA returns RESULT_OK it holds -1, not
	 * 345, so step 0 opens CreateAccountActivity.
	 */
	private int lastResult;

	@Override
	protected void onResume() {
		super.onResume();

		// On first launch (nextStep -1) the EULA comes first if it has not been accepted. With it
		// accepted and a user name stored, the chain below falls through to MainGrid.
		if (nextStep == -1 && !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("eula", false)) {
			startActivityForResult(new Intent(this, EulaActivity.class), 1);
		} else if (nextStep == 0 || nextStep == -1 && VoteApi.getUserName(this) == null) {
			// "I have an account" (345) leads to the log-in screen, otherwise to creating one.
			startActivityForResult(new Intent(this, lastResult == 345 ? LoginActivity.class
					: CreateAccountActivity.class), 0);
		} else if (nextStep == 3) {
			finish();
		} else if (nextStep == 1) {
			startActivityForResult(new Intent(this, PushRegister.class), 5);
		} else {
			startActivity(new Intent(this, MainGrid.class));
			finish();
		}
	}

}
