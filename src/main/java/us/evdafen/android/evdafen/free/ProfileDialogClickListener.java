package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dismisses the dialog and then opens the profile screen.
 */
final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
	
	final LegislatorListActivity activity;
	
	ProfileDialogClickListener(final LegislatorListActivity _a) {
		activity = _a;
	}

	@Override
	public final void onClick(final DialogInterface arg0, final int arg1) {
		arg0.dismiss();
		final Intent shot = new Intent(activity, ProfileActivity.class);
		activity.startActivity(shot);		
	}

}
