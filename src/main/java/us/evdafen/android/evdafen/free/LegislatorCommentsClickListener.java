/*
 * Opens UserCommentsActivity for the legislator on screen, passing the govtrack id under the "id"
 * extra, whereas the voting record screen receives it under "govtrackid".
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.view.View;

final class LegislatorCommentsClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	LegislatorCommentsClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.activity,
				UserCommentsActivity.class);
		intent.putExtra("id", this.activity.legislatorData
				.get("govtrackid"));
		this.activity.startActivity(intent);
	}
}
