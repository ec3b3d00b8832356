/*
 * Click handler on the poll answer screen that opens the poll's moreInfoLink with ACTION_VIEW,
 * usually in a browser.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the poll's more-info link in the browser. */
final class MoreInfoListener implements View.OnClickListener {
	final AnswerPollActivity activity;

	MoreInfoListener(AnswerPollActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.poll.moreInfoLink)));
	}
}
