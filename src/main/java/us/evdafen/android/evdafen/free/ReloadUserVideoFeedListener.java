/*
 * Dialog button handler that starts LoadUserVideoFeedTask again from page "0", with no filter
 * code, whichever button was pressed.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class ReloadUserVideoFeedListener implements DialogInterface.OnClickListener {

    final UserVideoFeedActivity activity;

    ReloadUserVideoFeedListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        new LoadUserVideoFeedTask(activity).execute(new String[] { "0" });
    }
}
