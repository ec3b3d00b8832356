/*
 * Opens PostCommentActivity for the bill shown on the comments screen. It passes the bill id in
 * the "id" extra and waits for a result under request code 0.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class OpenPostCommentListener implements View.OnClickListener {
    final BillUserCommentsActivity activity;

    OpenPostCommentListener(BillUserCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(activity, PostCommentActivity.class);
        i.putExtra("id", activity.billId);
        activity.startActivityForResult(i, 0);
    }
}
