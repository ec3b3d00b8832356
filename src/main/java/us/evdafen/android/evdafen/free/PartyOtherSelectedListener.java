/*
 * Shows the free-text party field when spinner position 7 is chosen and hides it when nothing is
 * selected. Choosing any other position leaves the field's visibility as it was.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

final class PartyOtherSelectedListener implements AdapterView.OnItemSelectedListener{

	final ProfileActivity activity;
	
	PartyOtherSelectedListener(ProfileActivity a){
		this.activity = a;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (position == 7)
			activity.otherPartyEdit.setVisibility(View.VISIBLE);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
		activity.otherPartyEdit.setVisibility(View.GONE);
	}

}
