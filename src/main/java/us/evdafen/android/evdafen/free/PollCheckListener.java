package us.evdafen.android.evdafen.free;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class PollCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ChangeSettingsActivity activity;

	PollCheckListener(ChangeSettingsActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		SharedPreferences.Editor localEditor = PreferenceManager
				.getDefaultSharedPreferences(activity).edit();
		if (paramBoolean) {
			localEditor.putBoolean("poll", true);
			localEditor.commit();
			PollingService.schedulePolling(activity);
		} else {
			localEditor.putBoolean("poll", false);
			localEditor.commit();
			PollingService.cancelPolling(activity);
		}
	}
}
