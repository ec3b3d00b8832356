/*
 * Runs on the UI thread to fill the news lens spinner from the loaded lists. Element 0 supplies
 * the labels, and the whole list goes to a NewsLensSelectionListener.
 */
package us.evdafen.android.evdafen.free;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

final class SpinnerAdapterUpdater implements Runnable {

	// Variables
	private final ArrayList items;
	private final Spinner spinner;
	final SpinnerItemsLoader loader;

	// Constructors
	SpinnerAdapterUpdater(SpinnerItemsLoader loader, ArrayList items,
			Spinner spinner) {
		this.loader = loader;
		this.items = items;
		this.spinner = spinner;
	}

	// Overrides
	@Override
	public final void run() {
		// A null list leaves the spinner as it was, with no adapter or listener.
		if (items != null) {
			ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(
					loader.activity, R.layout.spinner_item,
					android.R.id.text1, (List) items.get(0));
			this.spinner.setAdapter(spinnerArrayAdapter);
			this.spinner
					.setOnItemSelectedListener(new NewsLensSelectionListener(
							this, items));
		}
	}

}
