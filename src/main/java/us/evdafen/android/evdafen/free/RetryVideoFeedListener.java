package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RetryVideoFeedListener implements DialogInterface.OnClickListener {

    final VideoFeedActivity activity;

    RetryVideoFeedListener(VideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String[] localStrings = new String[1];
        localStrings[0] = "0";
        new LoadVideoFeedTask(this.activity).execute(localStrings);
    }
}
