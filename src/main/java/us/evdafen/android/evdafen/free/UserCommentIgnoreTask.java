/*
 * Sends an ignore request for a comment's user to the server and shows a toast for each known
 * reply. It then clears the list and reloads comments from the first page.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class UserCommentIgnoreTask extends AsyncTask<String, Void, String>
{
	final UserCommentsActivity activity;
	
	UserCommentIgnoreTask(UserCommentsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final String doInBackground(String... params) 
	{
		return VoteApi.ignoreUserComment(activity, params[0], true, false);
	}

	@Override
	protected final void onPostExecute(String result) 
	{
		super.onPostExecute(result);
		// result must be non-null, since equals is called on it. Replies other than the four
		// listed show no toast but still trigger the reload.
		if (result.equals("OK"))
		{
			Toast.makeText(activity, activity.getString(R.string.user_ignored), Toast.LENGTH_LONG).show();
		}
		else if (result.equals("IGNOREEXISTS"))
		{
			Toast.makeText(activity, activity.getString(R.string.user_already_ignored), Toast.LENGTH_LONG).show();
		}
		else if (result.equals("WRONGPASS"))
		{
			Toast.makeText(activity, activity.getString(R.string.user_wrong_pass), Toast.LENGTH_LONG).show();
		}
		else if (result.equals("ERROR"))
		{
			Toast.makeText(activity, activity.getString(R.string.user_error_flagging), Toast.LENGTH_LONG).show();
		}				
		// Clearing the shared list and setting AppState.pageNum to 0 makes the new
		// LoadUserCommentsTask start paging again from the beginning.
		activity.comments.clear();
		AppState.pageNum = 0;
		new LoadUserCommentsTask(activity).execute(new String[]{activity.itemId});
	}
}
