/*
 * Asks for confirmation before the ignore request for a comment. Each click builds a Yes/No
 * warning dialog on the adapter's activity. Yes hands the comment to
 * UserCommentIgnoreConfirmListener, which starts the request, and No only dismisses the dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.view.View;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class UserCommentIgnoreClickListener implements View.OnClickListener {

    final CommentsAdapter owner;
    private final FriendComment comment;

    UserCommentIgnoreClickListener(CommentsAdapter owner, FriendComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    public final void onClick(View view) {
        // The dialog uses the adapter's activity as its context and is rebuilt on every click.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.activity);
        builder.setTitle(this.owner.activity.getString(R.string.warning));
        builder.setMessage(this.owner.activity.getString(R.string.question_ignore));
        builder.setPositiveButton(this.owner.activity.getString(R.string.yes),
                new UserCommentIgnoreConfirmListener(this, this.comment));
        builder.setNegativeButton(this.owner.activity.getString(R.string.no), new UserCommentIgnoreCancelListener(this));
        builder.show();
    }
}
