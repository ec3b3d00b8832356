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
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		// Only closes the dialog, and no request is made.
		arg0.dismiss();
	}

}
