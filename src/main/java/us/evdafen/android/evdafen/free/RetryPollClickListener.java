/*
 * Retry button handler that starts a new poll load; the empty argument array is unused, since the
 * task reads everything from the poll screen.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RetryPollClickListener implements DialogInterface.OnClickListener {

	// Variables
	final PollActivity activity;

	// Constructors
	RetryPollClickListener(PollActivity activity) {
		this.activity = activity;
	}

	// onclick with retry
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new PollLoadTask(activity).execute(new String[] {});
	}

}
