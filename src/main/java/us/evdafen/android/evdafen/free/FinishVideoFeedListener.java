/*
 * Dialog button handler that ends the video feed screen: any click finishes the stored activity,
 * ignoring the dialog and button.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FinishVideoFeedListener implements DialogInterface.OnClickListener {

    final VideoFeedActivity activity;

    FinishVideoFeedListener(VideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
