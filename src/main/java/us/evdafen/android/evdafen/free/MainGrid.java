/*
 * Home screen. onCreate turns each row of SECTIONS into one grid entry, mapping its icon and label
 * to the grid_item views, and a tap starts the screen class of the row at that position. Until the
 * PROFILE preference is true, it also shows dialog 99, which offers to open the profile or skip.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/** The home screen: one entry (icon and label) per section of the app; a tap opens its screen. */
public class MainGrid extends Activity implements AdapterView.OnItemClickListener {
	// { label, icon, screen } of each section
	static final Object[][] SECTIONS = {
		{ R.string.vote_on_bills, R.drawable.vote_bill_nwyc, BillListActivity.class },
		{ R.string.vote_on_polls, R.drawable.vote_poll_nwyc, PollActivity.class },
		{ R.string.vote_summary, R.drawable.vote_summary_nwyc, LegislatorListActivity.class },
		{ R.string.write_congress, R.drawable.write_congress_nwyc, WriteCongressActivity.class },
		{ R.string.news_feed, R.drawable.news_nwyc, NewsFeedActivity.class },
		{ R.string.videos, R.drawable.video_nwyc, VideoFeedActivity.class },
		{ R.string.user_videos, R.drawable.user_video_nwyc, UserVideoFeedActivity.class },
		{ R.string.live_events, R.drawable.live_events, LiveEventFeedActivity.class },
		{ R.string.discussions, R.drawable.forum_nwyc, DiscussionActivity.class },
		{ R.string.web_page, R.drawable.web_nwyc, WebViewActivity.class },
		{ R.string.settings, R.drawable.settings_nwyc, Preferences.class },
		{ R.string.account_settings, R.drawable.account_nwyc, ChangeSettingsActivity.class },
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_grid);

		ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
		// Entries are added in SECTIONS order, so a grid position equals the row index that
		// onItemClick reads. Reordering the rows moves the label, icon and screen together.
		for (Object[] section : SECTIONS) {
			HashMap<String, Object> entry = new HashMap<String, Object>();
			// Labels are resolved here because getString needs this context. The icon stays a
			// resource id, which SimpleAdapter sets on the ImageView.
			entry.put("label", getString((Integer) section[0]));
			entry.put("icon", section[1]);
			entries.add(entry);
		}
		GridView grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(new SimpleAdapter(this, entries, R.layout.grid_item,
				new String[] { "icon", "label" }, new int[] { R.id.icon, R.id.label }));
		grid.setOnItemClickListener(this);

		// until the profile is saved, ask for it
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PROFILE", false))
			showDialog(99);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every id builds the same profile dialog, since 99 is the only id this screen asks for;
		// managed dialogs are created once per id and then reused.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.profile));
		builder.setMessage(getString(R.string.profile_desc));
		builder.setPositiveButton(getString(R.string.complete_profile), new OpenProfileClickListener(this));
		builder.setNegativeButton(getString(R.string.skip), new DismissDialogClickListener(this));
		return builder.create();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The third column of the tapped row is the Activity class to start, so position 0 opens
		// BillListActivity.
		startActivity(new Intent(this, (Class<?>) SECTIONS[position][2]));
	}
}
