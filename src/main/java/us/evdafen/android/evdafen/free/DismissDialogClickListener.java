/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked, whichever
 * button fired.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	// Variables
	final MainGrid grid;

	// Constructors
	DismissDialogClickListener(MainGrid grid) {
		this.grid = grid;
	}

	// Override Methods
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
