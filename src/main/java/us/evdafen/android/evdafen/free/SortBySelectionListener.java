/*
 * Records the sort value for a spinner pick by indexing sortby_vals with its position, without
 * reloading; the list only changes when ApplySortClickListener applies the sort.
 */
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
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		activity.filterValue = activity.getResources().getStringArray(
				R.array.sortby_vals)[position];
	}

	// on nothing selected
	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
