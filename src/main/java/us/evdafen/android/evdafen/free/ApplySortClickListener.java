/*
 * Applies the sort chosen in the sort dialog: it takes the sort value at the spinner's current
 * position, closes dialog 1009 and reloads the poll list with that value.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.Spinner;

final class ApplySortClickListener implements View.OnClickListener {

	// Variables
	final PollActivity activity;
	private final Spinner spinner;

	// Constructors
	ApplySortClickListener(PollActivity activity, Spinner spinner) {
		this.activity = activity;
		this.spinner = spinner;
	}

	// onclick
	@Override
	public final void onClick(View arg0) {
		activity.haveBills = activity.havePages = false;
		// The spinner's position indexes sortby_vals, so that array must list its values in the
		// same order as the spinner's entries; e.g. position 2 takes the third value.
		activity.filterValue = this.activity.getResources().getStringArray(
				R.array.sortby_vals)[this.spinner.getSelectedItemPosition()];
		activity.dismissDialog(1009);
		new PollLoadTask(activity).execute(new String[] {});
	}

}
