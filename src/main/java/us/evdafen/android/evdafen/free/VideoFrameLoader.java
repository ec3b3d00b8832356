/*
 * Runs on a background thread started by ThumbnailViewBinder. It points the activity's shared
 * metadata retriever at the video with the given id in external media storage, takes a frame, and
 * posts a ThumbnailUpdater to the UI thread to show and cache it. The retriever is a single
 * activity field, so loaders running at the same time all use the same object.
 */
package us.evdafen.android.evdafen.free;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

final class VideoFrameLoader implements Runnable {
    final ThumbnailViewBinder binder;
    private final String thumbnailKey;
    private final TextView thumbnailView;

    VideoFrameLoader(ThumbnailViewBinder binder, String thumbnailKey, TextView thumbnailView) {
        this.binder = binder;
        this.thumbnailKey = thumbnailKey;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public final void run() {
        this.binder.activity.metadataRetriever.setDataSource(this.binder.activity,
                Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, this.thumbnailKey));
        // With no time argument, the retriever chooses which frame to return.
        Bitmap frame = this.binder.activity.metadataRetriever.getFrameAtTime();
        this.binder.activity.runOnUiThread(new ThumbnailUpdater(this, frame, this.thumbnailKey, this.thumbnailView));
    }
}
