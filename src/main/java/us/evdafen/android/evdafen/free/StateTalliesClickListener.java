/*
 * On click, opens StateTalliesActivity for the current bill, passing its id under "billid" and its
 * title under "title". These keys must match the ones that activity reads.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class StateTalliesClickListener implements View.OnClickListener {
    final VoteBillActivity activity;

    StateTalliesClickListener(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, StateTalliesActivity.class);
        intent.putExtra("billid", this.activity.bill.voteIssueId);
        intent.putExtra("title", this.activity.bill.voteTitle);
        this.activity.startActivity(intent);
    }
}
