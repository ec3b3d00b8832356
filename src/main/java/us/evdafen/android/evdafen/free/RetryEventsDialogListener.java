/*
 * On any dialog button, repeats the events request with query "0" through a new LoadEventsTask.
 * Its result either updates the feed or brings back the empty view and error dialog.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RetryEventsDialogListener implements android.content.DialogInterface.OnClickListener
{
    final LiveEventFeedActivity activity;

    RetryEventsDialogListener(LiveEventFeedActivity feedActivity)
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
