/*
 * Binds the "_id" column of the video list to a thumbnail on the row's text view and leaves every
 * other column to SimpleCursorAdapter's default binding. A cached drawable whose soft reference
 * still holds is shown at 100 by 100. Otherwise a placeholder icon is shown, and a new thread runs
 * VideoFrameLoader, which later swaps in the captured frame through ThumbnailUpdater.
 */
package us.evdafen.android.evdafen.free;

import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.lang.ref.SoftReference;

final class ThumbnailViewBinder implements SimpleCursorAdapter.ViewBinder {
    final VideoPickerActivity activity;

    ThumbnailViewBinder(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        boolean handled = true;
        if(columnIndex == cursor.getColumnIndex("_id")) {
            TextView textView = (TextView)view;
            // The integer id becomes a string key, so id 42 gives "42". VideoFrameLoader appends
            // that same form to the media URI, and ThumbnailUpdater caches under it.
            String videoId = "" + cursor.getInt(columnIndex);
            SoftReference reference = (SoftReference)this.activity.thumbnailCache.get(videoId);
            BitmapDrawable drawable = null;
            if(reference != null) {
                drawable = (BitmapDrawable)reference.get();
            }

            if(drawable == null) {
                // Not cached: show a placeholder and capture a frame in the background
                (new Thread(new VideoFrameLoader(this, videoId, textView))).start();
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.video_nwyc, 0, 0, 0);
            } else {
                drawable.setBounds(0, 0, 100, 100);
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // Returning false tells SimpleCursorAdapter to bind this column itself.
            handled = false;
        }

        return handled;
    }
}
