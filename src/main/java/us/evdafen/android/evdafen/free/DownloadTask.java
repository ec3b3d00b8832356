/*
 * Background task that loads everything the legislator list needs, in order on a worker thread:
 * preferences, the president's data, the legislators, approval ratings and cached photos. While
 * the activity has a progress label, each stage posts a status message to the UI thread through
 * ProgressMessageRunnable. When it finishes on the UI thread, it either fills the list with a new
 * LegislatorAdapter or clears the list, shows dialog 109 and keeps the progress screen visible.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.MutableStringMap;
import us.evdafen.android.evdafen.free.data.StringMap;

final class DownloadTask extends AsyncTask<Object, Object, Object> {

	final LegislatorListActivity activity;
	/**
	 * Filled by doInBackground and read in onPostExecute; both this and legislators must be
	 * non-null for the list to be shown.
	 */
	private MutableStringMap president;
	private ArrayList<StringMap> legislators;
	
	DownloadTask(final LegislatorListActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * This runs on the worker thread, so the label update is handed to the UI thread rather than
	 * done here.
	 */
	private final void showProgress(final String ...values) {
		super.onProgressUpdate(values);
		if (activity.progressTag != null) {
			final String mess = values[0];
			activity.runOnUiThread(new ProgressMessageRunnable(this, mess));
		}		
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {
		VoteApi.loadPreferences(activity);
		showProgress(activity.getString(R.string.download_pres));
		president = VoteApi.fetchPresidentInfo(activity);
		if (activity.progressTag != null)
			showProgress(activity.getString(R.string.download_rep_info));
		legislators = VoteApi.getLegislators(activity);
		if (activity.progressTag != null)
			showProgress(activity.getString(R.string.download_rep_ratings));
		VoteApi.fetchApprovalRatings(activity);
		if (activity.progressTag != null)
			showProgress(activity.getString(R.string.download_rep_pics));
		VoteApi.cacheLegislatorPhotos(activity, president, legislators);
		return null;
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);
		if (president != null && legislators != null) {
			activity.progressScreen.setVisibility(View.GONE);
			final LegislatorAdapter la = new LegislatorAdapter(activity, president, legislators);
			activity.listView.setAdapter(la);
			LegislatorAdapter lag = (LegislatorAdapter) activity.listView.getAdapter();
			lag.notifyDataSetChanged();
		}
		else {
			activity.listView.setAdapter(null);
			try { activity.showDialog(109); } catch (Exception e) {}
			activity.progressScreen.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (activity.progressBar != null)
			activity.progressBar.setProgress(0);
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		showProgress((String[]) values);
	}	
}
