/*
 * Settings-screen click handler that opens LensActivity for legislator lenses. The kind is passed
 * in the "type" extra, and the result comes back under request code 987, the same code every lens
 * listener here uses.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class OpenLegislatorLensListener implements View.OnClickListener {
    final ChangeSettingsActivity activity;

    OpenLegislatorLensListener(ChangeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Start navigating to the lenses for legislators.
        Intent i = new Intent(activity, LensActivity.class);
        i.putExtra("type", "legislators"); 
        activity.startActivityForResult(i, 987);
    }

}
