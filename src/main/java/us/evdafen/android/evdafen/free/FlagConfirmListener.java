/*
 * Yes-button handler of the flag dialog; it starts FlagCommentTask on the adapter's activity for
 * this comment's id.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class FlagConfirmListener implements DialogInterface.OnClickListener {
    final FlagCommentListener parent;
    private final FriendComment comment;

    FlagConfirmListener(FlagCommentListener fp, FriendComment c) {
        parent = fp;
        comment = c;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // An AlertDialog closes itself after a button click, so no dismiss call is needed here.
        new FlagCommentTask(parent.adapter.activity).execute(new String[]{comment.commentId});
    }
}
