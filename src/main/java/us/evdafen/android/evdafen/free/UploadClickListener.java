/*
 * Starts UploadVideoTask for the chosen video and keeps it in activity.uploadTask so that
 * CancelUploadListener can cancel it. Each click starts a new task. With no video selected, it
 * shows a toast instead.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

final class UploadClickListener implements OnClickListener 
{
	final UploadVideoActivity activity;
	
	UploadClickListener(UploadVideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) 
	{
		if (activity.videoUri != null)
		{
			activity.uploadTask = new UploadVideoTask(activity).execute(activity.videoUri);
		}
		else
		{
			Toast.makeText(activity, "Please select Video To Upload", Toast.LENGTH_LONG).show();
		}
	}
}
