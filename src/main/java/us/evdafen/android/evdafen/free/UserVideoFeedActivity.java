package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.PlaceholderDrawable;

/**
 * Shows a list of user videos with a filter spinner and an upload button. The adapter and the
 * activity share the videos list. Loads go through LoadUserVideoFeedTask with a page argument, and
 * onCreate starts none itself, leaving them to the listeners and to onActivityResult. Dialog 109
 * offers retry or exit after a connection failure; any other id shows a loading dialog.
 */
public class UserVideoFeedActivity extends Activity {
	PlaceholderDrawable placeholderDrawable;
	ArrayList videos;
	ListView listView;
	View emptyView;
	int filterIndex = 0;

	boolean loadingVideos = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning from any launched screen empties the list and notifies the adapter at once, so
		// stale rows vanish before page "0" is fetched again.
		videos.clear();
		((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
		new LoadUserVideoFeedTask(this).execute(new String[] { "0" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_video_feed_list);

		TitleBar.bindBackButton(this);
		
		// The placeholder wraps the bitmap of the video_nwyc drawable; the cast requires that
		// resource to be a bitmap.
		placeholderDrawable = new PlaceholderDrawable(
				((BitmapDrawable) getResources().getDrawable(
						R.drawable.video_nwyc)).getBitmap());

		emptyView = findViewById(R.id.empty);

		((TextView) emptyView.findViewById(R.id.emptyt))
				.setText("Loading User Videos");

		listView = (ListView) findViewById(R.id.ListView01);

		Spinner spin = (Spinner) findViewById(R.id.spinlens);

		// Spinner entries come from the uservideofilter string array; selections are handled by
		// UserVideoFeedFilterListener.
		ArrayAdapter spinnerAdapter = new ArrayAdapter(this,
				R.layout.spinner_item, android.R.id.text1, getResources()
						.getStringArray(R.array.uservideofilter));

		spin.setAdapter(spinnerAdapter);

		spin.setOnItemSelectedListener(new UserVideoFeedFilterListener(this));

		((Button) findViewById(R.id.upload_video))
				.setOnClickListener(new UploadVideoClickListener(this));

		videos = new ArrayList();

		UserVideoFeedAdapter adapter = new UserVideoFeedAdapter(this, this,
				videos);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new UserVideoFeedItemClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Retry goes to ReloadUserVideoFeedListener and Cancel to FinishUserVideoFeedListener;
		// every id other than 109 falls to the loading dialog.
		if (id == 109) {
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setTitle("Connection Error");
			bld.setMessage("There was a problem connecting to the server, retry connection?");
			bld.setPositiveButton("Retry",
					new ReloadUserVideoFeedListener(this));
			bld.setNegativeButton("Cancel", new FinishUserVideoFeedListener(this));
			return bld.create();
		} else {
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage("Loading Videos");
			return pd;
		}

	}
}
