/*
 * Retry button handler that starts a new news load with the page argument "0" and no lens code;
 * its results are added to the existing list.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class NewsFeedRetryClickListener implements DialogInterface.OnClickListener {

	// Variables
	final NewsFeedActivity activity;

	// Constructors
	NewsFeedRetryClickListener(NewsFeedActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		new NewsFeedLoadTask(activity).execute(new String[] { "0" });
	}

}
