/*
 * Opens PostCommentActivity for the current item, passing its itemId and isRep set to true. It
 * starts the activity for a result with request code 0, which returns to UserCommentsActivity.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class PostCommentListener implements OnClickListener 
{
	final UserCommentsActivity activity;
	
	PostCommentListener(UserCommentsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View arg0) 
	{
		Intent intent = new Intent(activity, PostCommentActivity.class);
		intent.putExtra("id", activity.itemId);
		intent.putExtra("isRep", true);
		activity.startActivityForResult(intent, 0);
		
	}

}
