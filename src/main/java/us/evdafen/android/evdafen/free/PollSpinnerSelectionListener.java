/*
 * Turns a poll filter spinner pick into a reload. The chosen position indexes the value list
 * (element 1), which runs parallel to the label list (element 0), and a new PollLoadTask then runs
 * with that filter.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class PollSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

	// Variables
	private final ArrayList items;
	final PollSpinnerAdapterUpdater updater;

	// Constructors
	PollSpinnerSelectionListener(PollSpinnerAdapterUpdater updater,
			ArrayList items) {
		this.updater = updater;
		this.items = items;
	}

	// Overrides
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		this.updater.loader.activity.filterSelection = (String) ((ArrayList) items
				.get(1)).get(position);
		new PollLoadTask(this.updater.loader.activity).execute();
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
