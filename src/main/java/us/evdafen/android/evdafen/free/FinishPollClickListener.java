/*
 * Dialog button handler that finishes the poll screen whichever button is pressed, ignoring both
 * the dialog and the button index.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FinishPollClickListener implements DialogInterface.OnClickListener {

	// Variables
	final PollActivity activity;

	// Constructors
	FinishPollClickListener(PollActivity activity) {
		this.activity = activity;
	}

	// onclick with finish
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
