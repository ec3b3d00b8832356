package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import us.evdafen.android.evdafen.free.data.FriendComment;

/**
 * Handles a tap on a comment row's flag link by showing a warning dialog whose texts come from
 * string resources. Both dialog listeners hold this object, and the confirm listener reaches the
 * comments activity through adapter.
 */
final class FlagClickListener implements OnClickListener 
{
	/**
	 * Kept so that the dialog listeners can reach adapter.activity.
	 */
	final CommentsAdapter adapter;
	private final FriendComment comment;
	FlagClickListener(CommentsAdapter adapter, FriendComment comment)
	{
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View arg0) 
	{
		// Flagging needs confirmation. Only Yes starts UserCommentFlagTask for this comment, and No
		// sends nothing.
		AlertDialog.Builder FlagDialog = new AlertDialog.Builder(adapter.activity);
		FlagDialog.setTitle(adapter.activity.getString(R.string.warning));
		FlagDialog.setMessage(adapter.activity.getString(R.string.question_flag));
		FlagDialog.setPositiveButton(adapter.activity.getString(R.string.yes), new UserCommentFlagConfirmListener(this, comment));
		FlagDialog.setNegativeButton(adapter.activity.getString(R.string.no), new UserCommentFlagCancelListener(this));
		FlagDialog.show();
	}

}
