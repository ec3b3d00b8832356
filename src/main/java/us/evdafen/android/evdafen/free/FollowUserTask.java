package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class FollowUserTask extends AsyncTask {

    final UserVideoFeedDetailActivity activity;

    FollowUserTask(UserVideoFeedDetailActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object... paramVarArgs) {
        String str = ((String[])paramVarArgs)[0];
        return VoteApi.followUser(this.activity, str);
    }

    protected final void onPostExecute(Object paramObject) {
        String str = (String)paramObject;
        super.onPostExecute(str);
        if (str != null) {
            if (str.equals("ERROR")) {
                Toast.makeText(this.activity, str + ": There was a problem following this user", 1).show();
                return;
            } else {
                Toast.makeText(this.activity, str + ": Now Following User", 1).show();
                return;
            }
        }
    }
}
