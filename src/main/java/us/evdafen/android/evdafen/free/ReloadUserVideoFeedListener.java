package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class ReloadUserVideoFeedListener implements DialogInterface.OnClickListener {

    final UserVideoFeedActivity activity;

    ReloadUserVideoFeedListener(UserVideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String[] localStrings = new String[1];
        localStrings[0] = "0";
        new LoadUserVideoFeedTask(activity).execute(localStrings);
    }
}
