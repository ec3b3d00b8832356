/*
 * Sends a flag request for one comment off the UI thread through VoteApi.flagComment, then shows a
 * long toast on the activity for the reply. The reply code picks the message: success, already
 * flagged, wrong password, or error.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class FlagCommentTask extends AsyncTask {
    final BillUserCommentsActivity activity;

    FlagCommentTask(BillUserCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String[] ids = (String[])params;
        // Only the first id is used; the caller passes a one-element array holding the comment id.
        return VoteApi.flagComment(activity, ids[0], false, true);
    }

    @Override
    protected void onPostExecute(Object o) {
        // A reply other than the four codes checked below shows no message at all.
        String result = (String) o;
        super.onPostExecute(result);

        if(result.equals("OK")) {
            Toast.makeText(activity,
                    activity.getString(R.string.comment_flagged),
                    Toast.LENGTH_LONG).show();
        }
        else if (result.equals("FLAGEXISTS")) {
            Toast.makeText(activity,
                    activity.getString(R.string.comment_already_flagged),
                    Toast.LENGTH_LONG).show();
        }
        else if (result.equals("WRONGPASS")) {
            Toast.makeText(activity,
                    activity.getString(R.string.pass_wrong),
                    Toast.LENGTH_LONG).show();
        }
        else if (result.equals("ERROR")) {
            Toast.makeText(activity,
                    activity.getString(R.string.user_error_flagging),
                    Toast.LENGTH_LONG).show();
        }
    }
}
