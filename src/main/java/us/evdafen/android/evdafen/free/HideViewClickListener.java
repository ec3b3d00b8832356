/*
 * Click handler that hides the very view it is attached to, using GONE so that the view also stops
 * taking layout space.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

final class HideViewClickListener implements View.OnClickListener {

	// Variables
	final NewsFeedActivity activity;

	// Constructors
	HideViewClickListener(NewsFeedActivity activity) {
		this.activity = activity;
	}

	// Overrides
	@Override
	public final void onClick(View v) {
		v.setVisibility(View.GONE);
	}

}
