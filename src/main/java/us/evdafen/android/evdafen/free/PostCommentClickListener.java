/*
 * Starts PostCommentTask with the activity's target id and the current comment text, in that
 * order, on each click of the post button.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class PostCommentClickListener implements View.OnClickListener {

	final PostCommentActivity activity;

	PostCommentClickListener(PostCommentActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		new PostCommentTask(activity).execute(new String[]{activity.targetId,
				activity.commentEdit.getText().toString()});
	}

}
