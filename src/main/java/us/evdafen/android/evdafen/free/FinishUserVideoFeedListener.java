/*
 * Dialog button handler that closes the user video feed screen by finishing its stored activity,
 * whichever button was pressed.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FinishUserVideoFeedListener implements DialogInterface.OnClickListener {

    final UserVideoFeedActivity activity;

    FinishUserVideoFeedListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
