/*
 * Background task that sends a follow request through VoteApi off the UI thread, then reports the
 * outcome with a long toast on the UI thread.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class FollowUserTask extends AsyncTask {

    final UserVideoFeedDetailActivity activity;

    FollowUserTask(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        // The lens code is the first execute argument, so execute must be given at least one
        // string.
        String lensCode = ((String[])params)[0];
        return VoteApi.followUser(this.activity, lensCode);
    }

    protected final void onPostExecute(Object response) {
        String result = (String)response;
        super.onPostExecute(result);
        // A null reply shows nothing; the exact string "ERROR" gets a failure toast, and any other
        // reply counts as success and is shown before the message.
        if (result != null) {
            if (result.equals("ERROR")) {
                Toast.makeText(this.activity, result + ": There was a problem following this user", Toast.LENGTH_LONG).show();
                return;
            } else {
                Toast.makeText(this.activity, result + ": Now Following User", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }
}
