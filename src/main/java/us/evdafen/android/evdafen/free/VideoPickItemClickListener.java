/*
 * Returns the tapped video to the calling activity and finishes. It moves the activity's cursor to
 * the tapped row to read the MIME type, builds a content URI from the row id, and sets both on a
 * view intent sent back as the RESULT_OK result. The cursor position must match the list position
 * for the MIME type to belong to the tapped video.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

final class VideoPickItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPickerActivity activity;

    VideoPickItemClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        this.activity.videoCursor.moveToPosition(position);
        String mimeType = this.activity.videoCursor.getString(this.activity.videoCursor.getColumnIndexOrThrow("mime_type"));
        // This relies on the adapter's row id being the media id, so that appending it to the
        // external video URI addresses the tapped video.
        Uri videoUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
        intent.setDataAndType(videoUri, mimeType);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
