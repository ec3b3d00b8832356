/*
 * Posts a comment in the background and reacts on the main thread. A null nickname returns "NICK"
 * before any network call. The target id goes in the second or third argument of postComment,
 * depending on whether this is a reply. "OK" closes the activity, null shows a send error, and any
 * other string is shown as a toast.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class PostCommentTask extends AsyncTask {

	final PostCommentActivity activity;

	PostCommentTask(PostCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		final String[] args = (String[]) params;
		if (activity.nickname == null)
			return "NICK";
		else {
			if (activity.isReply) {
				return VoteApi.postComment(activity, args[0], null, args[1],
						activity.allowPost);
			} else {
				return VoteApi.postComment(activity, null, args[0], args[1],
						activity.allowPost);
			}
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		final String r = (String) result;
		super.onPostExecute(r);
		if (r == null) {
			Toast.makeText(activity,
					activity.getString(R.string.comment_error_sending),
					Toast.LENGTH_SHORT).show();
		} else if (r.equals("NICK")) {
			Toast.makeText(activity,
					activity.getString(R.string.please_set_nick),
					Toast.LENGTH_SHORT).show();
		} else if (r.equals("OK")) {
			activity.finish();
		} else {
			Toast.makeText(activity, r, Toast.LENGTH_SHORT).show();
		}
	}
}
