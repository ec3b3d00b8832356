package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class FlagCommentTask2 extends AsyncTask {

    final UserCommentsActivity activity;

    FlagCommentTask2(UserCommentsActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... paramVarArgs) {
        String[] localStrings = (String[]) paramVarArgs;
        return VoteApi.flagComment(this.activity, localStrings[0], true, false);
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String) paramObject;
        super.onPostExecute(str);
        if (str.equals("OK")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_flagged), 1).show();
            return;
        }
        if (str.equals("FLAGEXISTS")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_already_flagged), 1).show();
            return;
        }
        if (str.equals("WRONGPASS")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.user_wrong_pass), 1).show();
            return;
        }
        if (str.equals("ERROR")) {
            Toast.makeText(this.activity, this.activity.getString(R.string.comment_error_flagged), 1).show();
            return;
        }
    }
}
