/*
 * Dialog button handler that dismisses the dialog and then starts the profile screen from the main
 * grid activity.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenProfileClickListener implements DialogInterface.OnClickListener {

	// Variables
	final MainGrid grid;

	// Constructors
	OpenProfileClickListener(MainGrid grid) {
		this.grid = grid;
	}

	// Override Methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent profileIntent = new Intent(grid, ProfileActivity.class);
		grid.startActivity(profileIntent);
	}

}
