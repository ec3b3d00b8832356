package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a page of the bill screen, such as a viewpoint owner's website, in the browser. */
class LensInfoListener implements View.OnClickListener {
	final VoteBillActivity activity;
	private final String url;

	LensInfoListener(VoteBillActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	public final void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
