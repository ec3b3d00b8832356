/*
 * Handles a tap on a video feed row: it marks the post read on a new thread and, when the post has
 * a posturl, opens NewsFeedDetailActivity with the row's map as extras.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.data.BundleMaps;

final class VideoFeedItemClickListener implements AdapterView.OnItemClickListener {

    final VideoFeedActivity activity;

    VideoFeedItemClickListener(VideoFeedActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // A tap on the row one past the last video does nothing.
        if (index != this.activity.videos.size()){
            HashMap post = (HashMap)this.activity.listView.getAdapter().getItem(index);
            String postUrl = (String)post.get("posturl");
            String postId = (String)post.get("postid");
            // Marking the post read runs for every video row, even when postUrl is null and no
            // screen opens.
            new Thread(new MarkPostReadRunnable(this, postId)).start();
            if (postUrl != null) {
                Intent intent = new Intent(this.activity, NewsFeedDetailActivity.class);
                // BundleMaps.toBundle turns the row's map into the intent extras.
                intent.putExtras(BundleMaps.toBundle(post));
                this.activity.startActivity(intent);
                return;
            }
        }
    }
}
