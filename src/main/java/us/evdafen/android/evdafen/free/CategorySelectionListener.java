/*
 * Stores the chosen category in AppState.category on each spinner selection, without reloading the
 * list.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import us.evdafen.android.evdafen.free.api.AppState;

 final class CategorySelectionListener implements
		AdapterView.OnItemSelectedListener {
	 CategorySelectionListener(BillListActivity billListActivity) {
		 this.activity = billListActivity;
	 }
	
	public final void onItemSelected(final AdapterView av, final View view, final int pos, final long id) {
    	// The position indexes the categories array, so the spinner's entries must follow the same
    	// order.
    	String [] vals = activity.getResources().getStringArray(R.array.categories);
    	AppState.category = vals[pos];
    }

    public final void onNothingSelected(final AdapterView av) {
    	;// No Selection
    }
    final BillListActivity activity;
}
