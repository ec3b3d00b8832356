/*
 * Runs on the UI thread after VideoFrameLoader has captured a video frame. It wraps the bitmap in
 * a drawable, caches it under the video id and sets it as the left drawable of the row's text
 * view. The 100 by 100 bounds match the ones ThumbnailViewBinder applies to cached thumbnails.
 */
package us.evdafen.android.evdafen.free;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import java.lang.ref.SoftReference;

final class ThumbnailUpdater implements Runnable {
    final VideoFrameLoader loader;
    private final Bitmap bitmap;
    private final String thumbnailKey;
    private final TextView thumbnailView;

    ThumbnailUpdater(VideoFrameLoader loader, Bitmap bitmap, String thumbnailKey, TextView thumbnailView) {
        this.loader = loader;
        this.bitmap = bitmap;
        this.thumbnailKey = thumbnailKey;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public final void run() {
        BitmapDrawable drawable = new BitmapDrawable(this.bitmap);
        // The soft reference lets the system reclaim the image under memory pressure, and
        // ThumbnailViewBinder then captures the frame again.
        this.loader.binder.activity.thumbnailCache.put(this.thumbnailKey, new SoftReference(drawable));
        drawable.setBounds(0, 0, 100, 100);
        this.thumbnailView.setCompoundDrawables(drawable, null, null, null);
    }
}
