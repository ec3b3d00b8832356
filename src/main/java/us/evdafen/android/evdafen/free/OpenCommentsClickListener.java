/*
 * Click handler that opens UserCommentsActivity for the current post, passing the activity's
 * "postid" post detail as the "id" extra.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class OpenCommentsClickListener implements View.OnClickListener {

    final UserVideoFeedDetailActivity activity;

    OpenCommentsClickListener(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, UserCommentsActivity.class);
        intent.putExtra("id", (String) this.activity.postDetails.get("postid"));
        this.activity.startActivity(intent);
    }
}
