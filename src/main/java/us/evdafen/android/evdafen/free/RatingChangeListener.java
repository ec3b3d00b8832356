/*
 * Each time the rating bar changes, submits the bill's id, its current vote and the new rating
 * through VoteSubmitTask. fromUser is not checked, and the rating is sent as a string, so 3.0f
 * becomes "3.0".
 */
package us.evdafen.android.evdafen.free;

import android.widget.RatingBar;

final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RatingDialogClickListener parent;

    RatingChangeListener(RatingDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        (new VoteSubmitTask(this.parent.activity)).execute(new String[]{this.parent.activity.bill.voteIssueId,
            this.parent.activity.bill.vote, "" + rating});
    }
}
