/*
 * Click handler for a plain view that closes the activity it was built with by calling finish on
 * it.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.view.View;

final class ActivityFinishListener implements View.OnClickListener {
	
	private final Activity activity;
	
	ActivityFinishListener(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}	
}
