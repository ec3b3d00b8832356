/*
 * Lens spinner listener for the news feed. Each choice resets the activity's position to 0, clears
 * newsItems, records the lens code in AppState and starts NewsFeedLoadTask for page "0".
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import us.evdafen.android.evdafen.free.api.AppState;

final class NewsLensSelectionListener implements AdapterView.OnItemSelectedListener {

	// Variables
	private final ArrayList items;
	final SpinnerAdapterUpdater updater;

	// Constructors
	NewsLensSelectionListener(SpinnerAdapterUpdater updater, ArrayList items) {
		this.updater = updater;
		this.items = items;
	}

	// Overrides
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Position 0 means all lenses: the code becomes null and no lenscode is added to the
		// request.
		if (position == 0) {
			AppState.selectedLensCode = null;
			this.updater.loader.activity.position = 0;
			this.updater.loader.activity.newsItems.clear();
			new NewsFeedLoadTask(this.updater.loader.activity).execute(new String[] { "0" });
		} else {
			// items.get(1) holds the codes in spinner order. For example, position 2 sends
			// "0&lenscode=" followed by the third entry.
			AppState.selectedLensCode = (String) ((ArrayList) items.get(1))
					.get(position);
			this.updater.loader.activity.position = 0;
			this.updater.loader.activity.newsItems.clear();
			new NewsFeedLoadTask(this.updater.loader.activity)
					.execute(new String[] { "0&lenscode="
							+ AppState.selectedLensCode });
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

}
