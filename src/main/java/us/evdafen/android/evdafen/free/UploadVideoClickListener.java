/*
 * Click handler that opens UploadVideoActivity for a result, with request code 0, only when
 * VoteApi has a nickname stored.
 */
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

    public final void onClick(View view) {
        // With no nickname the user is asked to set one in Settings and nothing is opened.
        if (VoteApi.getNickname(this.activity) == null) {
            Toast.makeText(this.activity, "Please set nickname in Settings", Toast.LENGTH_LONG).show();
            return;
        } else {
            Intent intent = new Intent(this.activity, UploadVideoActivity.class);
            this.activity.startActivityForResult(intent, 0);
            return;
        }
    }
}
