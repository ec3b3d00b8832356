/*
 * Asks the server for counts of new polls and bills in the background and reports them in a long
 * toast.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class NewItemsCheckTask extends AsyncTask<Object, Object, Object> {
	
	final LegislatorListActivity activity;
	
	NewItemsCheckTask(final LegislatorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected final Object doInBackground(final Object... params) {
		return VoteApi.fetchPushCounts(activity);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final HashMap<String, Integer> map = (HashMap<String, Integer>) result;
		super.onPostExecute(map);
		// A null map shows nothing.
		if (map != null) {
			final Integer polls = map.get("polls");
			final Integer bills = map.get("bills");		
			// Each part is added only when its key is present: polls 3 with no bills gives "3 new
			// polls ", and no toast appears when both are missing.
			String message = "";
			if (polls != null)
				message += polls + " new polls ";
			if (bills != null)
				message += bills + " new bills";
			if (bills != null || polls != null)
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		
	}
}
