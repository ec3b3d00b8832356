/*
 * Handles the Yes button of the flag dialog. It starts UserCommentFlagTask on the comments
 * activity, reached through the FlagClickListener's adapter, and passes the comment's commentId as
 * the only argument.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class UserCommentFlagConfirmListener implements OnClickListener 
{
	final FlagClickListener flag;
	private final FriendComment comment;
	
	UserCommentFlagConfirmListener(FlagClickListener flag, FriendComment comment)
	{
		this.flag = flag;
		this.comment = comment;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		new UserCommentFlagTask(flag.adapter.activity).execute(new String[]{comment.commentId});
	}
}
