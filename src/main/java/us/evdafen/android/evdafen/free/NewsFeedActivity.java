/*
 * News feed screen. onCreate binds newsItems to the list through NewsFeedAdapter, loads the lens
 * spinner on its own thread and starts NewsFeedLoadTask for page "0". The dialog built here,
 * whatever the id, offers Retry and Cancel after a connection problem.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/** The news feed: stories from the viewpoints, filtered by the spinner, paged as they scroll. */
public class NewsFeedActivity extends Activity {
	boolean loading;
	int position;
	ArrayList newsItems;
	ListView listView;
	View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_feed_list);
		TitleBar.setTitleBar(this, getString(R.string.news_feed), R.drawable.news_nwyc);
		emptyView = findViewById(R.id.empty);
		((TextView) emptyView.findViewById(R.id.emptyt)).setText("Loading News");
		findViewById(R.id.disclaimer).setOnClickListener(new HideViewClickListener(this));
		// This one list instance is handed to the adapter, and NewsLensSelectionListener later
		// clears it in place, so it must not be replaced by a new list.
		newsItems = new ArrayList();
		listView = (ListView) findViewById(R.id.ListView01);
		listView.setAdapter(new NewsFeedAdapter(this, this, newsItems));
		listView.setOnItemClickListener(new NewsFeedItemClickListener(this));
		// The spinner items are fetched on a plain thread, running alongside the first page load
		// below.
		new Thread(new SpinnerItemsLoader(this, (Spinner) findViewById(R.id.spinlens))).start();
		new NewsFeedLoadTask(this).execute(new String[] { "0" });
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Connection Error");
		builder.setMessage("There was a problem connecting to the server, retry connection?");
		builder.setPositiveButton("Retry", new NewsFeedRetryClickListener(this));
		builder.setNegativeButton("Cancel", new FinishActivityClickListener(this));
		return builder.create();
	}
}
