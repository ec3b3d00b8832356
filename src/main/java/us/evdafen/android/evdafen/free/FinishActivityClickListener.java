/*
 * Dialog button handler that closes the news feed screen by finishing its activity, whichever
 * button was pressed.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FinishActivityClickListener implements DialogInterface.OnClickListener {

	// Variables
	final NewsFeedActivity activity;

	// Constructors
	FinishActivityClickListener(NewsFeedActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}

}
