/*
 * Dialog button handler on the upload screen. It cancels the UploadVideoTask kept in
 * activity.uploadTask, if one was started, and allows its thread to be interrupted.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class CancelUploadListener implements OnClickListener 
{
	final UploadVideoActivity activity;
	
	CancelUploadListener(UploadVideoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		if (activity.uploadTask != null)
			activity.uploadTask.cancel(true);
		
	}
}
