package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class UploadVideoClickListener implements View.OnClickListener {

    final UserVideoFeedActivity activity;

    UploadVideoClickListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        if (VoteApi.getNickname(this.activity) == null) {
            Toast.makeText(this.activity, "Please set nickname in Settings", 1).show();
            return;
        } else {
            Intent localIntent = new Intent(this.activity, UploadVideoActivity.class);
            this.activity.startActivityForResult(localIntent, 0);
            return;
        }
    }
}
