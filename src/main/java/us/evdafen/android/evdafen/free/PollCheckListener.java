/*
 * Keeps the "poll" preference and the polling schedule in step with the settings checkbox:
 * checking stores true and schedules polling through PollingService, unchecking stores false and
 * cancels it.
 */
package us.evdafen.android.evdafen.free;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class PollCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChangeSettingsActivity activity;

	PollCheckListener(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(activity).edit();
		if (isChecked) {
			// The flag is committed before PollingService is called, so the stored value already
			// matches the new state.
			editor.putBoolean("poll", true);
			editor.commit();
			PollingService.schedulePolling(activity);
		} else {
			editor.putBoolean("poll", false);
			editor.commit();
			PollingService.cancelPolling(activity);
		}
	}
}
