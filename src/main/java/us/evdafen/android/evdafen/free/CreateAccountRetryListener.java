/*
 * Lets the retry button end the account screen by delegating to the activity's own
 * finishWithResult.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class CreateAccountRetryListener implements View.OnClickListener {
	final CreateAccountActivity activity;

	CreateAccountRetryListener(CreateAccountActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		this.activity.finishWithResult();
	}
}
