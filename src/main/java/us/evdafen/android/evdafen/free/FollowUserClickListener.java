package us.evdafen.android.evdafen.free;

import android.view.View;

final class FollowUserClickListener implements View.OnClickListener {

    final UserVideoFeedDetailActivity activity;

    FollowUserClickListener(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        String[] arrayOfString = new String[1];
        arrayOfString[0] = ((String) this.activity.postDetails.get("lenscode"));
        new FollowUserTask(this.activity).execute(arrayOfString);
    }
}
