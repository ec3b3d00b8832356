/*
 * Handles a tap on a comment row's block control by asking for confirmation in an alert dialog
 * built on the comments activity. Yes goes to IgnoreConfirmListener, which runs IgnoreUserTask. No
 * goes to IgnoreCancelListener, which only dismisses.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.view.View;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class IgnoreCommentListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final FriendComment comment;

    IgnoreCommentListener(CommentAdapter fp, FriendComment c) {
        adapter = fp;
        comment = c;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(adapter.activity);
        adb.setTitle(adapter.activity.getString(R.string.warning));
        adb.setMessage(adapter.activity.getString(R.string.question_ignore));
        // A new confirm listener is made on each tap, bound to this listener's comment, so Yes
        // acts on the comment that was tapped.
        final IgnoreConfirmListener dialog_ignore = new IgnoreConfirmListener(this, comment);
        adb.setPositiveButton(adapter.activity.getString(R.string.yes), dialog_ignore);
        final IgnoreCancelListener dialog_cancel = new IgnoreCancelListener(this);
        adb.setNegativeButton(adapter.activity.getString(R.string.no), dialog_cancel);
        adb.show();
    }
}
