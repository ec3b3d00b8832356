/*
 * Stores the chosen sort value in AppState.sortBy as soon as the spinner selection changes. The
 * list itself is not reloaded here.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import us.evdafen.android.evdafen.free.api.AppState;

final class BillSortBySelectionListener implements
		AdapterView.OnItemSelectedListener {
	BillSortBySelectionListener(BillListActivity billListActivity) {
		this.activity = billListActivity;
	}
	
	public final void onItemSelected(final AdapterView av, final View view, final int pos, final long id) {
    	// The position indexes sortby_vals, so the spinner's entries must line up with that array
    	// one to one.
    	String [] vals = activity.getResources().getStringArray(R.array.sortby_vals);
    	AppState.sortBy = vals[pos];
    }

    public final void onNothingSelected(final AdapterView av) {
    	// do nothing
		;
    }
    
    final BillListActivity activity;
}
