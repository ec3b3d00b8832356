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
	/**
	 * The position picks from the second list, which must be at least as long as the label list
	 * shown in the spinner.
	 */
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		AppState.selectedFilter = (String) ((ArrayList)values.get(1)).get(arg2);
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
