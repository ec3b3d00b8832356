/*
 * Yes button of the ignore dialog: starts UserCommentIgnoreTask with only the comment's commentId.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class UserCommentIgnoreConfirmListener implements DialogInterface.OnClickListener {

    final UserCommentIgnoreClickListener owner;
    private final FriendComment comment;

    UserCommentIgnoreConfirmListener(UserCommentIgnoreClickListener owner, FriendComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // owner.owner.activity goes from the click listener to its CommentsAdapter and then to
        // that adapter's activity. The dialog closes by itself after the button press.
        new UserCommentIgnoreTask(this.owner.owner.activity).execute(new String[] { this.comment.commentId });
    }
}
