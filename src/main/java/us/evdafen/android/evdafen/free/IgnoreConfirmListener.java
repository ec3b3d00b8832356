/*
 * Yes-button handler of the ignore dialog; it starts IgnoreUserTask on the adapter's activity for
 * this comment.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class IgnoreConfirmListener implements DialogInterface.OnClickListener {
    final IgnoreCommentListener parent;
    private final FriendComment comment;

    IgnoreConfirmListener(IgnoreCommentListener fp, FriendComment c) {
        parent = fp;
        comment = c;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // The comment's id is what gets sent; IgnoreUserTask hands index 0 to
        // VoteApi.ignoreUserComment.
        new IgnoreUserTask(parent.adapter.activity).execute(new String[]{comment.commentId});
    }
}
