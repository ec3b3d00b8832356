/*
 * Dialog button handler that closes the bill list screen, whichever button it is attached to.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class FinishBillListListener implements DialogInterface.OnClickListener {

	FinishBillListListener(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}

	final public void onClick(DialogInterface arg0, int arg1) {
		activity.finish();
	}
	final BillListActivity activity;

}
