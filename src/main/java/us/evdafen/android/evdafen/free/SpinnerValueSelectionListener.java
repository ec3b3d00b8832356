/*
 * Saves the filter value for the chosen spinner position into AppState.selectedFilter, which
 * ReloadBillsTask passes to the fetch.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

final class SpinnerValueSelectionListener implements AdapterView.OnItemSelectedListener {
	
	
	SpinnerValueSelectionListener(PopulateSpinnerRunnable populateSpinnerRunnable, ArrayList lvals) {
		this.parent = populateSpinnerRunnable;
		this.values = lvals;
	}
	
	private final ArrayList values;
	final PopulateSpinnerRunnable parent;
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// values index 1 runs parallel to the label list at index 0, so position picks the
		// matching value. Both lists must be the same length.
		AppState.selectedFilter = (String) ((ArrayList)values.get(1)).get(position);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
