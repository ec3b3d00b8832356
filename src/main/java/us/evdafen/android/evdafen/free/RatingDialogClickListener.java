/*
 * On click, opens a new dialog titled with the bill-rating string whose only content is a rating
 * bar. The bar is wired to RatingChangeListener, so picking a rating submits the vote. Each click
 * builds a fresh dialog and listener.
 */
package us.evdafen.android.evdafen.free;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

final class RatingDialogClickListener implements View.OnClickListener {
    final VoteBillActivity activity;

    RatingDialogClickListener(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.activity);
        dialog.setTitle(this.activity.getString(R.string.bill_rating));
        RatingBar ratingBar = new RatingBar(this.activity);
        dialog.setContentView(ratingBar);
        // The listener is given this object so it can reach the activity and its bill through
        // parent.activity.
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        dialog.show();
    }
}
