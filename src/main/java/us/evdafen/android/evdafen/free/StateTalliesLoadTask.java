/*
 * Loads vote tallies for one state while the activity shows dialog 1, then installs a new
 * StateTalliesAdapter. The task's result is always null, so onPostExecute takes the list from the
 * static AppState.stateTallies. It also stores that list on the activity.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class StateTalliesLoadTask extends AsyncTask<String, Void, Void>
{
	final StateTalliesActivity activity;
	
	StateTalliesLoadTask(StateTalliesActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(String... params) 
	{
		String state = params[0];
		VoteApi.fetchStateVoteTallies(activity, state);
		return null;
	}
	
	@Override
	protected final void onPostExecute(Void arg0) 
	{
		super.onPostExecute(arg0);
		activity.dismissDialog(1);
		activity.tallies = AppState.stateTallies;
		// A new adapter is set each time because StateTalliesAdapter keeps no observers that could
		// be notified.
		StateTalliesAdapter comments = new StateTalliesAdapter(activity, activity.tallies);
		activity.setListAdapter(comments);
	}
	
	@Override
	protected final void onPreExecute() 
	{
		super.onPreExecute();
		activity.showDialog(1);
	}
}
