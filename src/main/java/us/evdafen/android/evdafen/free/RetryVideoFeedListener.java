/*
 * Dialog button handler that restarts LoadVideoFeedTask from page "0", with no lens code,
 * whichever button was pressed.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RetryVideoFeedListener implements DialogInterface.OnClickListener {

    final VideoFeedActivity activity;

    RetryVideoFeedListener(VideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new LoadVideoFeedTask(this.activity).execute(new String[] { "0" });
    }
}
