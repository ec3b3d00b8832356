/*
 * Loads the lenses for one lens id on a worker thread and then, on the UI thread, puts them into
 * the activity's lens list through a new LensListAdapter.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.StringMap;

final class LensLoadTask extends AsyncTask<String, Object, Object> {
	
	final LensActivity activity;
	
	LensLoadTask(final LensActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(final String... params) {
		final String lensId = params[0];		
		return VoteApi.fetchLensInfo(activity, lensId);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final ArrayList<StringMap> lenses = (ArrayList<StringMap>) result;
		super.onPostExecute(lenses);
		// A null result leaves the current adapter, and so the shown list, unchanged.
		if (lenses != null) {
			final LensListAdapter ll = new LensListAdapter(activity, lenses);
			activity.lensList.setAdapter(ll);
		}		
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}	
}
