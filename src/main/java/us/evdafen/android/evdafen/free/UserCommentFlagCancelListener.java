/*
 * Handles the No button of the flag dialog. It only dismisses the dialog, so no flag request is
 * sent.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class UserCommentFlagCancelListener implements OnClickListener 
{
	final FlagClickListener flag;
	UserCommentFlagCancelListener(FlagClickListener flag)
	{
		this.flag = flag;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
