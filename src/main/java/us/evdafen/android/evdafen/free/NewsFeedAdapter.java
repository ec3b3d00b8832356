/*
 * Backs the news feed list with the activity's story maps, plus one extra trailing row while the
 * activity's loading flag is set. Drawing that row is what requests the next page: it bumps the
 * activity's page position and starts a NewsFeedLoadTask, whose results are appended to the same
 * list and redisplayed. pageTask keeps a second load from starting while one is still running.
 */
package us.evdafen.android.evdafen.free;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.AppState;

final class NewsFeedAdapter extends BaseAdapter {

	// Variables
	private ArrayList items;
	private Context context;
	final NewsFeedActivity activity;
	/** The page load still running, if any; the extra row drawn again meanwhile starts none. */
	private AsyncTask pageTask;

	// Constructors
	public NewsFeedAdapter(NewsFeedActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	// Overrides
	@Override
	public final int getCount() {
		// Example: 20 stories with loading set give 21 rows, the last being the loader row; with
		// loading cleared there are 20.
		int count = items.size() + (activity.loading ? 1 : 0);
		return count;
	}

	@Override
	public final Object getItem(int i) {
		// This is not valid for the loader row, whose index equals items.size(), so callers must
		// skip that row.
		Object obj = items.get(i);
		return obj;
	}

	@Override
	public final long getItemId(int i) {
		long id = i;
		return id;
	}

	@Override
	public final View getView(int i, View convertView, ViewGroup viewgroup) {
		View view = convertView;
		if (view == null) {
			LayoutInflater layoutinflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutinflater.inflate(R.layout.news_feed_row, null);
		}

		// the extra last row loads the next page, unless it is loading
		if (activity.loading && i == getCount() - 1) {
			{
				// A fresh load starts only when none has run yet or the last one has finished,
				// since this row can be drawn several times while a page loads.
				if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) {
					activity.position++;
					String lenscode = AppState.selectedLensCode;
					// The argument joins the page number with the lens query; e.g. position 2
					// becomes "3&lenscode=" followed by the selected lens code.
					pageTask = new NewsFeedLoadTask(activity).execute(new String[] {activity.position
							+ "&lenscode=" + AppState.selectedLensCode});
				}
				{
					TextView titleview = (TextView) view
							.findViewById(R.id.itemtitle);
					if (i != 0)
						titleview.setText("Loading More News");
					titleview.setTypeface(Typeface.DEFAULT);
					TextView authorview = (TextView) view
							.findViewById(R.id.itemauthor);
					TextView updateview = (TextView) view
							.findViewById(R.id.itemdate);
					TextView descview = (TextView) view
							.findViewById(R.id.itemdesc);
					descview.setText("");
					authorview.setText("");
					updateview.setText("");
				}
			}
		} else {
			TextView titleview = (TextView) view.findViewById(R.id.itemtitle);
			TextView authorview = (TextView) view.findViewById(R.id.itemauthor);
			TextView descview = (TextView) view.findViewById(R.id.itemdesc);
			TextView updateview = (TextView) view.findViewById(R.id.itemdate);
			HashMap map = (HashMap) items.get(i);
			titleview.setText((CharSequence) map
					.get("posttitle"));
			authorview.setText((CharSequence) map.get("postauthor"));
			descview.setText((CharSequence) map.get("postshort"));
			updateview.setText((CharSequence) map.get("postdate"));
			// A readstatus whose first letter is 'u' makes the title bold, and any other first
			// letter keeps it normal; the value must be non-empty.
			if (((String) map.get("readstatus")).charAt(0) == 'u')
				titleview.setTypeface(Typeface.DEFAULT_BOLD);
			else
				titleview.setTypeface(Typeface.DEFAULT);
		}
		return view;
	}

}
