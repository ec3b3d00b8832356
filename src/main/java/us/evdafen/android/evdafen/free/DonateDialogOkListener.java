/*
 * Closes the donate alert when its Ok button is pressed; the listener it holds is not used by
 * onClick.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DonateDialogOkListener implements DialogInterface.OnClickListener {
	final DonateClickListener listener;

	DonateDialogOkListener(DonateClickListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
