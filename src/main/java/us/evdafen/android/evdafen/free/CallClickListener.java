/*
 * Click handler on the legislator screen. It builds a tel: URI from the "phone" value of
 * legislatorData and opens the dialer with it, without placing the call.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens the dialer with the legislator's office number. */
final class CallClickListener implements View.OnClickListener {
	final LegislatorDetailActivity activity;

	CallClickListener(LegislatorDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.legislatorData.get("phone"))));
	}
}
