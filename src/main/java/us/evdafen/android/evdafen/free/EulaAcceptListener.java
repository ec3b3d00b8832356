/*
 * Records acceptance of the licence by committing "eula" as true in the default shared
 * preferences, then finishes the EULA screen with RESULT_OK.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

final class EulaAcceptListener implements View.OnClickListener {
	final EulaActivity activity;

	EulaAcceptListener(EulaActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
		editor.putBoolean("eula", true);
		// commit writes synchronously, so the flag is stored before the screen finishes.
		editor.commit();
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
