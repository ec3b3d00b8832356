/*
 * Background task that turns two comma-separated lists of issue ids into the titles of those
 * issues and shows them on the detail screen. The worker thread streams an XML list of bill
 * titles, keeps each title whose id is in either list, and sorts it into agreed or disagreed. On
 * the UI thread the progress spinners are hidden and each non-empty title becomes a text row, with
 * every second row shaded light gray. A null result shows a retry toast instead.
 */
package us.evdafen.android.evdafen.free;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class IssueLoadTask extends AsyncTask<String, Object, Object> {
	
	final LegislatorDetailActivity activity;
	
	IssueLoadTask(final LegislatorDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * values[0] and values[1] are comma-separated id lists, agreed first and disagreed second. The
	 * result has two lists: index 0 holds agreed titles and index 1 holds disagreed titles. It is
	 * null when the titles could not be read.
	 */
	private ArrayList<ArrayList<String>> parseIssues(final String ... values) {
		final String ids1 = values[0];
		final String ids2 = values[1]; 
		// Maps each issue id to true (agreed) or false (disagreed)
		final HashMap<String, Boolean> issueMapping = new HashMap<String, Boolean>();
		final String idArr1[] = ids1.split(",");
		for (final String id: idArr1) {
			issueMapping.put(id, true);
		}
		// Disagreed ids are put second, so an id present in both lists ends up marked false and
		// its title lands in the disagreed list.
		final String idArr2[] = ids2.split(",");
		for (final String id: idArr2) {
			issueMapping.put(id, false);
		}
		final ArrayList<ArrayList<String>> issues = new ArrayList<ArrayList<String>>();
		final ArrayList<String> agreeIds = new ArrayList<String>();
		final ArrayList<String> disagreeIds = new ArrayList<String>();
		issues.add(agreeIds);
		issues.add(disagreeIds);
		try {
			final InputStream issueStream = VoteApi.fetchBillTitles(activity);
			if (issueStream != null) {
				final XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
				final XmlPullParser lensParser = xmlFactory.newPullParser();
				lensParser.setInput(issueStream, "utf-8");
				int event = XmlPullParser.START_DOCUMENT;
				do {
					event = lensParser.next();
					if (event == XmlPullParser.START_TAG) {
						if (lensParser.getName().equals("voteissueid")) {
							String id = lensParser.nextText();
							Boolean side = issueMapping.get(id);
							if (side != null) {
								// next moves one event past the id's end tag and nextText reads
								// the text there, so the title must directly follow the
								// voteissueid element.
								lensParser.next();
								String iss = lensParser.nextText();
								if (side) {
									agreeIds.add(iss);
								}
								else {
									disagreeIds.add(iss);
								}
							}
						}					
					}
					else if (event == XmlPullParser.END_TAG) {
						// Parsing stops at the closing data tag even if the document goes on.
						if (lensParser.getName().equals("data"))
							break;
					}					
				}	while (event != XmlPullParser.END_DOCUMENT);
				issueStream.close();
			} else {
				// A null stream is treated like a read failure, so the UI shows the retry toast.
				return null;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return null;
		}
		
		return issues;
	}

	@Override
	protected Object doInBackground(String... params) {
		return parseIssues(params);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		// Both spinners are hidden before the null check, so they disappear on failure too.
		ArrayList<ArrayList<String>> r = (ArrayList<ArrayList<String>>)result;
		super.onPostExecute(r);
		activity.findViewById(R.id.agprog).setVisibility(View.GONE);
		activity.findViewById(R.id.disprog).setVisibility(View.GONE);
		if (r == null) {
			Toast.makeText(activity, activity.getString(R.string.error_try_again), Toast.LENGTH_SHORT).show();
			return;
		}
		final LinearLayout agr = (LinearLayout) activity.findViewById(R.id.agreedissues);
		int count = 0;
		// count advances only for titles actually shown, so odd counts (the second, fourth and
		// later visible rows) get the gray background regardless of skipped empty strings.
		for (final String iss: r.get(0)) {
			if (!iss.equals("")) {
				final TextView tv = new TextView(activity);
				tv.setText(iss);
				tv.setTextSize(18f);
				tv.setPadding(5, 5, 5, 5);
				agr.addView(tv);
				if (count % 2 == 1)
					tv.setBackgroundColor(Color.LTGRAY);
				count++;
			}
		}
		final LinearLayout dis = (LinearLayout) activity.findViewById(R.id.disagreedissues);
		count = 0;
		// The disagreed list uses the same striping, restarted at zero.
		for (final String iss: r.get(1)) {
			if (!iss.equals("")) {
				final TextView tv = new TextView(activity);
				tv.setText(iss);
				tv.setTextSize(18f);
				tv.setPadding(5, 5, 5, 5);
				dis.addView(tv);
				if (count % 2 == 1)
					tv.setBackgroundColor(Color.LTGRAY);
				count++;
			}
		}	
	}	
}
