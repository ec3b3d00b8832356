/*
 * Click handler that opens the poll screen's dialog 1009, the same id that ApplySortClickListener
 * dismisses after applying a sort.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class ShowSortDialogClickListener implements View.OnClickListener {

	// Variables
	final PollActivity activity;

	// Constructors
	ShowSortDialogClickListener(PollActivity activity) {
		this.activity = activity;
	}

	// onclick function
	@Override
	public final void onClick(View v) {
		activity.showDialog(1009);
	}

}
