/*
 * Settings-screen click handler that opens LensActivity for organization lenses. The kind is
 * passed in the "type" extra, and the result comes back under request code 987, the same code
 * every lens listener here uses.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class OpenOrganizationLensListener implements View.OnClickListener {
    final ChangeSettingsActivity activity;

    OpenOrganizationLensListener(ChangeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Start navigating to the organization lens list.
        Intent i = new Intent(activity, LensActivity.class);
        i.putExtra("type", "organizations"); 
        activity.startActivityForResult(i, 987);
    }

}
