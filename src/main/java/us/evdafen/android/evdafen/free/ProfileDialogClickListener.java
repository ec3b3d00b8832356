/*
 * Dialog button handler that closes the dialog and then opens the profile screen from the list
 * activity, whichever button was pressed.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.Intent;

final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
	
	final LegislatorListActivity activity;
	
	ProfileDialogClickListener(final LegislatorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		final Intent profileIntent = new Intent(activity, ProfileActivity.class);
		activity.startActivity(profileIntent);		
	}

}
