package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.view.View;

/**
 * Closes whichever activity it was built with on click, without setting a result.
 */
final class FinishOnClickListener implements View.OnClickListener {
	private final Activity activity;

	FinishOnClickListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finish();
	}
}
