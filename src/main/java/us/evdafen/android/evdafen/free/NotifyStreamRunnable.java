/*
 * Reports a watch of the given stream id through VoteApi using the application context.
 * JoinEventClickListener runs it on a new thread.
 */
package us.evdafen.android.evdafen.free;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class NotifyStreamRunnable implements Runnable
{
    final JoinEventClickListener listener;
    private final String streamId;

    NotifyStreamRunnable(JoinEventClickListener clickListener, String streamId2)
    {
        super();
        listener = clickListener;
        streamId = streamId2;
    }

    public final void run()
    {
        VoteApi.recordVideoWatch(listener.activity.getApplicationContext(), streamId);
    }
}
