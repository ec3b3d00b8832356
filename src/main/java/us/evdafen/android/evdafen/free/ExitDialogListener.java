/*
 * Dialog button handler that finishes the feed activity, ignoring the button index it receives.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class ExitDialogListener implements android.content.DialogInterface.OnClickListener
{
    final LiveEventFeedActivity activity;

    ExitDialogListener(LiveEventFeedActivity feedActivity)
    {
        super();
        activity = feedActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        activity.finish();
    }
}
