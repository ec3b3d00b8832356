package us.evdafen.android.evdafen.free;

import android.app.AlertDialog;
import android.view.View;

import us.evdafen.android.evdafen.free.data.FriendComment;

final class FlagCommentClickListener implements View.OnClickListener {

    final CommentsAdapter owner;
    private final FriendComment comment;

    FlagCommentClickListener(CommentsAdapter owner, FriendComment comment) {
        this.owner = owner;
        this.comment = comment;
    }

    public final void onClick(View paramView) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.activity);
        localBuilder.setTitle(this.owner.activity.getString(R.string.warning));
        localBuilder.setMessage(this.owner.activity.getString(R.string.question_ignore));
        localBuilder.setPositiveButton(this.owner.activity.getString(R.string.yes),
                new FlagConfirmClickListener(this, this.comment));
        localBuilder.setNegativeButton(this.owner.activity.getString(R.string.no), new DismissDialogClickListener2(this));
        localBuilder.show();
    }
}
