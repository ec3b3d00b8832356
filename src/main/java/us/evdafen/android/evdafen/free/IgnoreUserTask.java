/*
 * Sends an ignore request for a comment's author off the UI thread through
 * VoteApi.ignoreUserComment. It then shows a long toast for the reply code. Afterwards it reloads
 * the comment list from the first page, so the list is refetched whatever the reply was.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

final class IgnoreUserTask extends AsyncTask {
    final BillUserCommentsActivity activity;

    IgnoreUserTask(BillUserCommentsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String[] ids = (String[])params;
        return VoteApi.ignoreUserComment(activity, ids[0], false, true);
    }

    @Override
    protected void onPostExecute(Object o) {
        String result = (String) o;
        super.onPostExecute(result);

        // Codes are matched exactly; any other reply skips the toasts but still reaches the reload
        // below.
        if(result.equals("OK")) {
            Toast.makeText(activity,
                    activity.getString(R.string.user_ignored),
                    Toast.LENGTH_LONG).show();
        }
        else if (result.equals("IGNOREEXISTS")) {
            Toast.makeText(activity,
                    activity.getString(R.string.user_already_ignored),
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

        // Refresh comments.
        activity.comments.clear();
        // Resetting to page 0 makes LoadCommentsTask replace the list rather than append to it.
        AppState.pageNum = 0;
        new LoadCommentsTask(activity).execute(new String[]{activity.billId});
    }
}
