/*
 * Opens dialog 999, the filter dialog that ApplyFiltersClickListener later dismisses.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ShowFilterDialogListener implements View.OnClickListener {
	ShowFilterDialogListener(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}

	public final void onClick(View arg0) {
		activity.showDialog(999);
	}

	final BillListActivity activity;
}
