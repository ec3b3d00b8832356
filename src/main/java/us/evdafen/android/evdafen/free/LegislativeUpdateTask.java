/*
 * Stores the chosen answer on the activity's bill off the UI thread, with dialog 11 shown while
 * the task runs. When it finishes, it dismisses dialog 11, shows the legislation-updated toast and
 * opens dialog 876.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

final class LegislativeUpdateTask extends AsyncTask {
    final VoteBillActivity activity;

    LegislativeUpdateTask(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String[] args = (String[])params;
        // Only the second parameter, the answer such as "Yes", is read here.
        String vote = args[1];
        this.activity.bill.vote = vote;
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.dismissDialog(11);
        Toast.makeText(this.activity, this.activity.getString(R.string.leg_updated), Toast.LENGTH_LONG).show();
        this.activity.showDialog(876);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showDialog(11);
    }
}
