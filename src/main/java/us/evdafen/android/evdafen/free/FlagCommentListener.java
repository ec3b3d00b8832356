/*
 * Handles a tap on a comment row's flag control by asking for confirmation in an alert dialog
 * built on the comments activity. Yes goes to FlagConfirmListener, which runs FlagCommentTask. No
 * goes to FlagCancelListener, which only dismisses.
 */
package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.view.View;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class FlagCommentListener implements View.OnClickListener {
    final CommentAdapter adapter;
    private final FriendComment comment;

    FlagCommentListener(CommentAdapter associatedAdapter, FriendComment c) {
        adapter = associatedAdapter;
        comment = c;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder adb = new AlertDialog.Builder(adapter.activity);
        adb.setTitle(adapter.activity.getString(R.string.warning));
        adb.setMessage(adapter.activity.getString(R.string.question_flag));
        // A new confirm listener is made on each tap, bound to this listener's comment, so Yes
        // flags the comment that was tapped.
        FlagConfirmListener dialog_flag = new FlagConfirmListener(this, comment);
        adb.setPositiveButton(adapter.activity.getString(R.string.yes), dialog_flag);
        FlagCancelListener dialog_cancel = new FlagCancelListener(this);
        adb.setNegativeButton(adapter.activity.getString(R.string.no), dialog_cancel);
        adb.show();
    }
}
