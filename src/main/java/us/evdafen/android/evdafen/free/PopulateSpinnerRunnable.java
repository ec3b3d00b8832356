/*
 * Fills a spinner on the UI thread from two parallel lists. The list at index 0 supplies the
 * displayed labels, and the list at index 1 supplies the value that SpinnerValueSelectionListener
 * stores for the same position.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class PopulateSpinnerRunnable implements Runnable {
	private final ArrayList vals;
	private final Spinner spinner;
	final LoadSpinnerItemsRunnable parent;

	PopulateSpinnerRunnable(LoadSpinnerItemsRunnable listLensesRunnable, ArrayList lvals, Spinner lspinner) {
		this.parent = listLensesRunnable;
		this.spinner = lspinner;
		this.vals = lvals;
	}

	public final void run() {
		// A null result from the fetch leaves the spinner's existing adapter and listener
		// unchanged.
		if (vals != null) {
			// The unchecked cast needs the inner lists to hold Strings.
			ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(parent.activity,R.layout.spinner_item, android.R.id.text1,(List<String>) vals.get(0));			
			spinner.setAdapter(arrayAdapter3);
			spinner.setOnItemSelectedListener(new SpinnerValueSelectionListener(this, vals));
		}

	}
}
