/*
 * Starts a new ResetIgnoresTask for the settings screen on each click, with an empty argument
 * array because the task reads no parameters.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ResetIgnoresClickListener implements View.OnClickListener {
	final ChangeSettingsActivity activity;

	ResetIgnoresClickListener(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		new ResetIgnoresTask(activity).execute(new String[0]);
	}
}
