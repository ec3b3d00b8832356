/*
 * On click, asks the bill-vote activity to show its managed dialog with id 0, whose content the
 * activity itself defines.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
    final VoteBillActivity activity;

    ShowDialogClickListener(VoteBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showDialog(0);
    }
}
