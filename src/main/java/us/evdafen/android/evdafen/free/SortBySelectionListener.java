package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

final class SortBySelectionListener implements AdapterView.OnItemSelectedListener {

	// Variables
	final PollActivity activity;

	// Constructors
	SortBySelectionListener(PollActivity activity) {
		this.activity = activity;
	}

	// on item selected
	@Override
	public final void onItemSelected(AdapterView arg0, View arg1, int arg2,
			long arg3) {
		activity.filterValue = activity.getResources().getStringArray(
				R.array.sortby_vals)[arg2];
	}

	// on nothing selected
	@Override
	public final void onNothingSelected(AdapterView arg0) {
	}

}
