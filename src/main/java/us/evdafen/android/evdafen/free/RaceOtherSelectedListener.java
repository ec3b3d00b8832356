package us.evdafen.android.evdafen.free;

import android.view.View;
import android.widget.AdapterView;

final class RaceOtherSelectedListener implements AdapterView.OnItemSelectedListener{

	final ProfileActivity activity;
	
	RaceOtherSelectedListener(ProfileActivity a){
		this.activity = a;
	}

	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Position 7 shows the free-text race field. Other positions hide it.
		if (position == 7)
			activity.otherRaceEdit.setVisibility(View.VISIBLE);
		else
			activity.otherRaceEdit.setVisibility(View.GONE);
	}

	public final void onNothingSelected(AdapterView<?> arg0) {
		activity.otherRaceEdit.setVisibility(View.GONE);
	}

}
