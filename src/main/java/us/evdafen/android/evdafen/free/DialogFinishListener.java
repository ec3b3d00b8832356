/*
 * Dialog button handler that closes the list activity when any button is pressed, whichever button
 * or dialog fired it.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
	
	final LegislatorListActivity activity;
	
	DialogFinishListener(final LegislatorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,	final int which) {
		activity.finish();
	}
}
