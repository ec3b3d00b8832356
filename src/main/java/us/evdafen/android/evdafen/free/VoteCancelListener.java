/*
 * When the dialog is cancelled, submits the bill's current vote with a null rating through
 * VoteSubmitTask, which then finishes the activity.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class VoteCancelListener implements DialogInterface.OnCancelListener {
    final VoteBillActivity activity;

    VoteCancelListener(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        (new VoteSubmitTask(this.activity)).execute(new String[]{this.activity.bill.voteIssueId, this.activity.bill.vote,
            null});
    }
}
