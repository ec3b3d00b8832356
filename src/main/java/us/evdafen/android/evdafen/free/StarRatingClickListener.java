/*
 * On click, submits the bill's vote through VoteSubmitTask with a rating taken from the star
 * spinner. The spinner position indexes the stars_val string array, so that array must line up
 * entry for entry with the spinner's items.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Spinner;

final class StarRatingClickListener implements View.OnClickListener {
    final VoteBillActivity activity;
    private final Spinner spinner;

    StarRatingClickListener(VoteBillActivity activity, Spinner spinner) {
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(View view) {
        // For position 2 the rating sent is stars_val[2], while position 0 sends a null rating
        // instead of looking up the array.
        if(this.spinner.getSelectedItemPosition() > 0) {
            (new VoteSubmitTask(this.activity)).execute(new String[]{this.activity.bill.voteIssueId, this.activity.bill.vote,
            "" + this.activity.getResources().getStringArray(R.array.stars_val)[this.spinner.getSelectedItemPosition()]});
        } else {
            (new VoteSubmitTask(this.activity)).execute(new String[]{this.activity.bill.voteIssueId, this.activity.bill.vote,
            null});
        }

    }
}
