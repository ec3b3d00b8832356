/*
 * Ends the EULA screen with RESULT_CANCELED and writes nothing, so any stored "eula" flag stays as
 * it was.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.view.View;

final class EulaDeclineListener implements View.OnClickListener {
	final EulaActivity activity;

	EulaDeclineListener(EulaActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.setResult(Activity.RESULT_CANCELED);
		this.activity.finish();
	}
}
