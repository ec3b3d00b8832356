/*
 * Dialog button handler that retries the full bill reload with the current AppState filters.
 */
package us.evdafen.android.evdafen.free;

import android.content.DialogInterface;

final class RetryLoadClickListener implements
		DialogInterface.OnClickListener {
	RetryLoadClickListener(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}

	final public void onClick(DialogInterface arg0, int arg1) {
		new ReloadBillsTask(activity).execute();
	}
	final BillListActivity activity;

}
