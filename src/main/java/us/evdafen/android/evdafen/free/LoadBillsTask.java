package us.evdafen.android.evdafen.free;

import android.os.AsyncTask;
import android.widget.Toast;

import us.evdafen.android.evdafen.free.api.AppState;
import us.evdafen.android.evdafen.free.api.VoteApi;

/**
 * Fetches the next page of bills for the query held in AppState, then hands AppState.issues to the
 * adapter on the UI thread.
 */
final class LoadBillsTask extends AsyncTask {
    String answer;
    final BillExpandableAdapter adapter;


    LoadBillsTask(BillExpandableAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    private Void saveBills(String... answered) {
        // Remember whether answered bills were requested.
        answer = answered[0];

        // Fetch the vote info for the current query.
        synchronized (this) {
           VoteApi.fetchVoteInfo(adapter.context, "" + AppState.answeredPage,
                   "" + AppState.unansweredPage, AppState.progress, AppState.sortBy,
                   AppState.category, AppState.selectedFilter);
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return saveBills((String[]) params);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // Answer stuff.
        boolean isAnswered = answer.equals("answered");

        // Add bills.
        adapter.addBills(AppState.issues, isAnswered);

        // Always expand answered bills, if user has answered.  
        if (isAnswered) {
            // Group 1 is expanded for answered results, group 0 otherwise; addBills must already
            // have created that group.
            adapter.listView.expandGroup(1);
        }
        else {
            adapter.listView.expandGroup(0);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the background fetch begins.
        Toast.makeText(adapter.context, adapter.context.getString(
                R.string.load_next_bills), 
                Toast.LENGTH_SHORT).show();
    }
}
