package us.evdafen.android.evdafen.free;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class EulaAcceptListener implements View.OnClickListener {
	final EulaActivity activity;

	EulaAcceptListener(EulaActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
		localEditor.putBoolean("eula", true);
		localEditor.commit();
		this.activity.setResult(-1);
		this.activity.finish();
	}
}
