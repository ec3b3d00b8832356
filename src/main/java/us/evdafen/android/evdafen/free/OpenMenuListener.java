/*
 * Click handler on the upload screen that opens the context menu for the clicked view. A menu
 * appears only if the view was registered with registerForContextMenu.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.view.View.OnClickListener;

final class OpenMenuListener implements OnClickListener 
{
	final UploadVideoActivity activity;
	
	OpenMenuListener(UploadVideoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) 
	{
		activity.openContextMenu(view);
	}
}
