package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class FlagConfirmClickListener implements DialogInterface.OnClickListener {

    final FlagCommentClickListener owner;
    private final FriendComment comment;

    FlagConfirmClickListener(FlagCommentClickListener owner, FriendComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String[] localObject = new String[1];
        localObject[0] = this.comment.commentId;
        new IgnoreUserTask2(this.owner.owner.activity).execute(localObject);
    }
}
