/*
 * Opens ProfileActivity from the settings screen with plain startActivity, so unlike the lens
 * listeners no result comes back.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class OpenProfileListener implements View.OnClickListener {
    final ChangeSettingsActivity activity;

    OpenProfileListener(ChangeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        activity.startActivity(intent);
    }
}
