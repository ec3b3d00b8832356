/*
 * Lists the device's videos from the external MediaStore in a cursor-backed list. The cursor stays
 * open while the activity lives and is closed in onDestroy. Row binding is customised by
 * ThumbnailViewBinder and taps go to VideoPickItemClickListener, both built with this activity.
 * The activity also holds a thumbnail cache map and a MediaMetadataRetriever.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import java.util.HashMap;

public class VideoPickerActivity extends Activity   {
	private ListView listView;
	
	/**
	 * _ID must stay in the projection, because SimpleCursorAdapter needs an _id column in its
	 * cursor.
	 */
	String[] projection = new String[] {
			MediaStore.Video.VideoColumns._ID,
		    MediaStore.Video.VideoColumns.TITLE,
		    MediaStore.Video.VideoColumns.DATA,
		    MediaStore.Video.VideoColumns.MIME_TYPE,
		    MediaStore.Video.VideoColumns.ARTIST};

	HashMap thumbnailCache;
	
	Cursor videoCursor;

	MediaMetadataRetriever  metadataRetriever;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		metadataRetriever = new MediaMetadataRetriever();
		
		thumbnailCache = new HashMap();
		
		setContentView(R.layout.video_picker);

		TitleBar.bindBackButton(this);
		
		listView = (ListView)findViewById(R.id.ListView01);
		
		// With null selection and sort order, the query returns every external video in the
		// provider's default order.
		videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		
		// TITLE and _ID both target text1; for each column in turn, the adapter asks the binder
		// set below before binding the value itself.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_1, 
				videoCursor,
				new String[] { MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns._ID },
				new int[] {android.R.id.text1, android.R.id.text1});
		
		listView.setAdapter(adapter);
		
		adapter.setViewBinder(new ThumbnailViewBinder(this));
		
		listView.setOnItemClickListener(new VideoPickItemClickListener (this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// query can return null, hence the check before close.
		if (videoCursor != null)
			videoCursor.close();
	}
	
}
