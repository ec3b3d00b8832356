/*
 * Shows the free-text race field in ProfileActivity only while spinner position 7 is selected, and
 * hides it for any other position or when nothing is selected.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

final class RaceOtherSelectedListener implements AdapterView.OnItemSelectedListener{

	final ProfileActivity activity;
	
	RaceOtherSelectedListener(ProfileActivity a){
		this.activity = a;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Position 7 shows the free-text race field. Other positions hide it.
		if (position == 7)
			activity.otherRaceEdit.setVisibility(View.VISIBLE);
		else
			activity.otherRaceEdit.setVisibility(View.GONE);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		activity.otherRaceEdit.setVisibility(View.GONE);
	}

}
