/*
 * Maps a click on one of the vote dialog's three buttons to the answer "Yes", "No" or "Dont Care".
 * It starts LegislativeUpdateTask with the bill id and that answer, then dismisses the dialog. A
 * click from any other view only dismisses the dialog.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.view.View;

final class VoteButtonClickListener implements View.OnClickListener {
    final VoteBillActivity activity;
    private final Dialog dialog;

    VoteButtonClickListener(VoteBillActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        String answer;
        if(viewId == R.id.y) {
            answer = "Yes";
        } else if(viewId == R.id.n) {
            answer = "No";
        } else {
            if(viewId != R.id.dc) {
                this.dialog.dismiss();
                return;
            }
            answer = "Dont Care";
        }

        (new LegislativeUpdateTask(this.activity)).execute(new String[]{this.activity.bill.voteIssueId, answer});
        this.dialog.dismiss();
    }
}
