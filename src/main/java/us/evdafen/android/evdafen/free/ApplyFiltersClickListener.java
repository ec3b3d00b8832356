/*
 * Copies the filter dialog's three spinner choices into AppState and reloads the bill list. Each
 * spinner's selected position indexes a string array, so spinner order must match the categories,
 * progress_vals and sortby_vals arrays.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Spinner;

import us.evdafen.android.evdafen.free.api.AppState;

final class ApplyFiltersClickListener implements View.OnClickListener {
	private final Spinner categorySpinner;
	private final Spinner progressSpinner;
	private final Spinner sortSpinner;

	ApplyFiltersClickListener(BillListActivity billListActivity, Spinner cspinner,
			Spinner pspinner, Spinner sspinner) {
		this.activity = billListActivity;
		this.categorySpinner = cspinner;
		this.progressSpinner = pspinner;
		this.sortSpinner = sspinner;
	}

	public final void onClick(View arg0) {
		// Both page counters go back to 0 so that a filter change starts each group again from its
		// first page.
		AppState.answeredPage = 0;
		AppState.unansweredPage = 0;
		
		String [] vals = activity.getResources().getStringArray(R.array.categories);
		int pos = categorySpinner.getSelectedItemPosition();
		AppState.category = vals[pos];
		
		vals = activity.getResources().getStringArray(R.array.progress_vals);
		pos = progressSpinner.getSelectedItemPosition();
		AppState.progress = vals[pos];

		vals = activity.getResources().getStringArray(R.array.sortby_vals);
		pos = sortSpinner.getSelectedItemPosition();
		AppState.sortBy = vals[pos];
		
		// 999 is the same dialog id that ShowFilterDialogListener opens. The dialog is closed
		// before ReloadBillsTask starts, and the task reads the AppState values set just above.
		activity.dismissDialog(999);
		new ReloadBillsTask(activity).execute();
	}

	final BillListActivity activity;
}
