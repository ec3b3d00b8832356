/*
 * Lets the user choose a video, either from VideoPickerActivity or from the system camera, then
 * previews a frame of it and enables upload. The pick button opens a context menu whose two
 * entries both start an activity with request code 1. The returned URI is kept in videoUri.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class UploadVideoActivity extends Activity {
	AsyncTask uploadTask;
	Uri videoUri;
	EditText captionField, titleField;
	private Button uploadButton;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick leaves the previous video and button
		// state as they were. requestCode is not checked, since both menu entries use 1.
		if (resultCode == Activity.RESULT_OK) {
			videoUri = data.getData();
			uploadButton.setEnabled(true);
			
			ImageView iv = (ImageView)findViewById(R.id.vid_img);
			// A frame read from the chosen video becomes the preview image; the retriever is
			// released before the bitmap is shown.
			MediaMetadataRetriever mr1 = new MediaMetadataRetriever();
			mr1.setDataSource(this, videoUri);
			Bitmap vidthumb = mr1.getFrameAtTime();
			try { mr1.release(); } catch (java.io.IOException e) {}
			iv.setImageBitmap(vidthumb);
			
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Menu entries are told apart by their first letter: 'S' matches "Select Existing Video",
		// and anything else launches the camera. Renaming an entry must keep this check in step.
		if (item.getTitle().charAt(0) == 'S') {
			Intent intent = new Intent(this, VideoPickerActivity.class);
			startActivityForResult(intent, 1);
		} else {
			Intent captureIntent = new Intent(
					MediaStore.ACTION_VIDEO_CAPTURE);
			startActivityForResult(captureIntent, 1);
		}
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on open, and keeps the screen from turning off while this
		// window is visible.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.upload_video);

		captionField = (EditText) findViewById(R.id.video_caption);
		titleField = (EditText) findViewById(R.id.video_title);

		Button videoButton = (Button) findViewById(R.id.pick_video);
		videoButton.setOnClickListener(new OpenMenuListener(this));
		
		registerForContextMenu(videoButton);

		uploadButton = (Button) findViewById(R.id.upload_video);
		uploadButton.setOnClickListener(new UploadClickListener(this));

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add("Select Existing Video");
		menu.add("Capture A New Video");

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id gives the upload progress dialog; its Cancel button goes to
		// CancelUploadListener.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage("Uploading Video");
		pd.setButton("Cancel", new CancelUploadListener(this));
		return pd;
	}
}
