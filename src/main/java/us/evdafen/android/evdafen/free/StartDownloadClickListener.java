/*
 * Dialog button handler that starts a fresh DownloadTask on every click, since a single AsyncTask
 * instance can only be executed once.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class StartDownloadClickListener implements DialogInterface.OnClickListener {
	
	final LegislatorListActivity activity;
	
	StartDownloadClickListener(final LegislatorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		(new DownloadTask(activity)).execute();
	}
}
