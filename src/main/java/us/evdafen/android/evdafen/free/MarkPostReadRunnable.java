/*
 * Runnable that reports a post as read by passing its id to VoteApi.fetchNews, using the activity
 * of the owning click listener; the reply is discarded.
 */
package us.evdafen.android.evdafen.free;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class MarkPostReadRunnable implements Runnable {

    final VideoFeedItemClickListener owner;
    private final String postId;

    MarkPostReadRunnable(VideoFeedItemClickListener owner, String postId) {
        this.owner = owner;
        this.postId = postId;
    }

    public final void run() {
        VoteApi.fetchNews(this.owner.activity, this.postId);
    }
}
