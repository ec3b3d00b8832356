/*
 * Flags one comment on a background thread through VoteApi.flagComment, then shows a toast on the
 * UI thread that matches the server's reply code. It is executed with a String array whose first
 * element is the comment id.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class UserCommentFlagTask extends AsyncTask {

    final UserCommentsActivity activity;

    UserCommentFlagTask(UserCommentsActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... params) {
        // execute(new String[]{id}) passes that String array itself as the varargs array, so this
        // cast succeeds.
        String[] ids = (String[]) params;
        // The two flags are always passed as true, then false.
        return VoteApi.flagComment(this.activity, ids[0], true, false);
    }

    protected final void onPostExecute(Object response) {
        String result = (String) response;
        super.onPostExecute(result);
        // result must be non-null. Each of the four known codes picks one message, and any other
        // reply shows no toast.
        if (result.equals("OK")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_flagged), Toast.LENGTH_LONG).show();
            return;
        }
        if (result.equals("FLAGEXISTS")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_already_flagged), Toast.LENGTH_LONG).show();
            return;
        }
        if (result.equals("WRONGPASS")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.user_wrong_pass), Toast.LENGTH_LONG).show();
            return;
        }
        if (result.equals("ERROR")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_error_flagged), Toast.LENGTH_LONG).show();
            return;
        }
    }
}
