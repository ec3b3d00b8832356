/*
 * Opens UserCommentsActivity for the shown president, passing the "govtrackid" value from the
 * activity's presidentData as the "id" extra.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class ViewCommentsClickListener implements View.OnClickListener {

	final PresidentDetailActivity activity;
	
	ViewCommentsClickListener(PresidentDetailActivity a){
		activity = a;
	}

	public final void onClick(View v) {
		final Intent intent = new Intent(activity, UserCommentsActivity.class);
		intent.putExtra("id", activity.presidentData.get("govtrackid"));
		activity.startActivity(intent);
	}
}
