/*
 * Opens a detail screen for the tapped row. Row 0 holds the president and goes to
 * PresidentDetailActivity with request code 444; any other row goes to LegislatorDetailActivity
 * with request code 333. The row's map is copied into the intent's extras, so the detail screen
 * gets its fields as bundle entries.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import us.evdafen.android.evdafen.free.data.MutableStringMap;
import us.evdafen.android.evdafen.free.data.StringMap;

final class LegislatorItemClickListener implements AdapterView.OnItemClickListener {
	
	final LegislatorListActivity activity;
	
	LegislatorItemClickListener(final LegislatorListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (position != 0) {
			final Bundle extras = new Bundle();
			// The cast relies on LegislatorAdapter returning a StringMap for every row after 0.
			final StringMap legislator = (StringMap) activity.listView.getItemAtPosition(position);
			legislator.copyTo(extras);
			final Intent shot = new Intent(activity, LegislatorDetailActivity.class);
			shot.putExtras(extras);
			activity.startActivityForResult(shot, 333);
		}else {
			final Bundle extras = new Bundle();
			final MutableStringMap pres = (MutableStringMap) activity.listView.getItemAtPosition(position);
			pres.copyTo(extras);
			final Intent shot = new Intent(activity, PresidentDetailActivity.class);
			shot.putExtras(extras);
			activity.startActivityForResult(shot, 444);
		}		
	}
}
