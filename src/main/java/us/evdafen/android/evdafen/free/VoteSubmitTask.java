/*
 * Submits a vote and an optional rating for a bill in the background, showing dialog 11 meanwhile.
 * The parameters are bill id, vote and rating string, and the rating may be null. When done, it
 * dismisses dialog 11, returns result code 1 with the bill title under "bill_name", and finishes
 * the activity. Because the background step returns nothing, the result is set the same way
 * whatever submitVote did.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.AsyncTask;

import us.evdafen.android.evdafen.free.api.VoteApi;

final class VoteSubmitTask extends AsyncTask {
    final VoteBillActivity activity;

    VoteSubmitTask(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String[] args = (String[])params;
        String billId = args[0];
        String vote = args[1];
        String rating = args[2];
        // submitVote takes the vote before the bill id, the reverse of the order of the task's
        // parameters.
        VoteApi.submitVote(this.activity, vote, billId, rating);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.dismissDialog(11);
        Intent data = new Intent();
        data.putExtra("bill_name", this.activity.bill.voteTitle);
        this.activity.setResult(1, data);
        this.activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.showDialog(11);
    }
}
