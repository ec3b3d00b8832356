/*
 * Joins the selected event's live stream when the current time is inside its start-to-end window.
 * It records the watch on a new thread, opens LiveEventPendingActivity with the stream fields, and
 * closes the dialog. Outside the window it only shows a toast.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

final class JoinEventClickListener implements android.view.View.OnClickListener
{
    final LiveEventFeedActivity activity;
    private final Dialog dialog;

    JoinEventClickListener(LiveEventFeedActivity feedActivity, Dialog dialog2)
    {
        super();
        activity = feedActivity;
        dialog = dialog2;
    }

    public final void onClick(View view) {
        HashMap hashmap = (HashMap) activity.eventList.getAdapter().getItem(activity.pendingLoads);
        long startMillis = 1000L * Long.parseLong((String)hashmap.get("epochtime"));
        long durationMillis = Long.parseLong((String)hashmap.get("duration")) * 1000L;
        long now = System.currentTimeMillis();
        // Both bounds are inclusive. The watch record runs on its own thread, so its network call
        // does not hold up the launch below.
        if (now >= startMillis && now <= startMillis + durationMillis) {
            (new Thread(new NotifyStreamRunnable(this, (String)hashmap.get("streamid")))).start();
            Intent intent = new Intent(activity, LiveEventPendingActivity.class);
            intent.putExtra("streampostfix", (String)hashmap.get("streampostfix"));
            intent.putExtra("streamprefix", (String)hashmap.get("streamprefix"));
            intent.putExtra("port", (String)hashmap.get("port"));
            intent.putExtra("lburl", (String)hashmap.get("lburl"));
            // Here the eventid extra carries the row's streamid field, the same id passed to
            // NotifyStreamRunnable.
            intent.putExtra("eventid", (String)hashmap.get("streamid"));
            activity.startActivity(intent);
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Event is not live yet.", Toast.LENGTH_LONG).show();
        }
    }
}
