/*
 * Loads a representative's voting record in the background and lists it in the activity. The fetch
 * leaves its results in the shared AppState.issueVoteInfos list instead of returning them.
 * onPostExecute reads that list, turns each record into a map with "name" and "vote" keys, and
 * binds them to the row layout's title and answer views. The empty view is shown while loading and
 * hidden once the adapter is set.
 */
package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.view.View;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;
import us.evdafen.android.evdafen.free.data.VoteRecord;

final class VotingRecordLoadTask extends AsyncTask {
    final VotingRecordActivity activity;

    VotingRecordLoadTask(VotingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Only the first parameter, the representative id, is used.
        String repId = ((String[])params)[0];
        VoteApi.fetchRepVotingRecord(this.activity, repId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The records come from shared state rather than from result, so they must already be in
        // the list by the time doInBackground returns.
        ArrayList records = AppState.issueVoteInfos;
        ArrayList rows = new ArrayList();
        Iterator iterator = records.iterator();

        while(iterator.hasNext()) {
            VoteRecord record = (VoteRecord)iterator.next();
            HashMap row = new HashMap();
            row.put("name", record.voteTitle);
            row.put("vote", record.voteCast);
            rows.add(row);
        }

        // The key array and the view id array pair up by position: "name" goes to bill_title and
        // "vote" goes to answer.
        SimpleAdapter adapter = new SimpleAdapter(this.activity, rows, R.layout.voting_record_row, new
                String[]{"name", "vote"}, new int[]{R.id.bill_title, R.id.answer});
        this.activity.setListAdapter(adapter);
        this.activity.emptyView.setVisibility(View.GONE);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.emptyView.setVisibility(View.VISIBLE);
    }
}
