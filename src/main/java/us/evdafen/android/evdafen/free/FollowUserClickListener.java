/*
 * View click handler that starts a background follow request for the shown post's author, passing
 * the activity's "lenscode" post detail to FollowUserTask.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class FollowUserClickListener implements View.OnClickListener {

    final UserVideoFeedDetailActivity activity;

    FollowUserClickListener(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        new FollowUserTask(this.activity).execute(new String[] { (String) this.activity.postDetails.get("lenscode") });
    }
}
