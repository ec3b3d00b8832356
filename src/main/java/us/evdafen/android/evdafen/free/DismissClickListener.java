/*
 * Dialog button handler that only dismisses the dialog; the click touches nothing but the dialog,
 * not the stored activity.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	final LegislatorListActivity activity;
	
	DismissClickListener(final LegislatorListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}	
}
