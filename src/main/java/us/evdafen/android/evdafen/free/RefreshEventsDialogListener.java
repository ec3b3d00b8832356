/*
 * Dialog button handler that starts a LoadEventsTask with query "0". The results are appended to
 * the activity's existing events list, not swapped in for it.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RefreshEventsDialogListener implements android.content.DialogInterface.OnClickListener
{
    final LiveEventFeedActivity activity;

    RefreshEventsDialogListener(LiveEventFeedActivity feedActivity)
    {
        super();
        activity = feedActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
            (new LoadEventsTask(activity)).execute(new String[] {
                "0"
            });
    }
}
