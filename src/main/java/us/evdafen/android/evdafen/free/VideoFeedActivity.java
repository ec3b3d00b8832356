/*
 * Shows the video feed list. onCreate builds the adapter over the shared videos list and loads
 * page "0" at once with LoadVideoFeedTask. The filter spinner is filled by
 * LoadFilterSpinnerRunnable on a separate thread. The title bar carries a title and icon, and the
 * layout's disclaimer is hidden.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.PlaceholderDrawable;

public class VideoFeedActivity extends Activity {
	PlaceholderDrawable placeholderDrawable;
	ArrayList videos;
	ListView listView;
	View emptyView;
	int filterIndex = 0;

	boolean loadingVideos = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_feed_list);

		TitleBar.setTitleBar(this, getString(R.string.videos), R.drawable.video_nwyc);
		
		// The placeholder wraps the bitmap of the video_nwyc drawable; the cast requires that
		// resource to be a bitmap.
		placeholderDrawable = new PlaceholderDrawable(
				((BitmapDrawable) getResources().getDrawable(
						R.drawable.video_nwyc)).getBitmap());

		emptyView = findViewById(R.id.empty);

		((TextView) emptyView.findViewById(R.id.emptyt))
				.setText("Loading Videos");

		listView = (ListView) findViewById(R.id.ListView01);

		videos = new ArrayList();

		VideoFeedAdapter nfa = new VideoFeedAdapter(this, this, videos);

		listView.setAdapter(nfa);

		listView.setOnItemClickListener(new VideoFeedItemClickListener (this));

		// This task runs once; any later load needs a new task instance, because an AsyncTask
		// executes only once.
		LoadVideoFeedTask lfft = new LoadVideoFeedTask(this);

		lfft.execute(new String[] { "0" });

		// Hide the disclaimer text
		((TextView) findViewById(R.id.disclaimer)).setVisibility(View.GONE);

		Spinner spin = (Spinner) findViewById(R.id.spinlens);

		// The spinner is handed to a runnable on its own thread, so onCreate returns without
		// waiting for the filter entries.
		new Thread(new LoadFilterSpinnerRunnable(this, spin)).start();

		
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 109 asks whether to retry or give up after a connection error; every other id shows
		// the loading dialog.
		if (id == 109) {
			AlertDialog.Builder bld = new AlertDialog.Builder(this);
			bld.setTitle("Connection Error");
			bld.setMessage("There was a problem connecting to the server, retry connection?");
			bld.setPositiveButton("Retry", new RetryVideoFeedListener(this));
			bld.setNegativeButton("Cancel", new FinishVideoFeedListener (this));
			return bld.create();
		} else {
			ProgressDialog pd = new ProgressDialog(this);
			pd.setMessage("Loading Videos");
			return pd;
		}

	}

}
