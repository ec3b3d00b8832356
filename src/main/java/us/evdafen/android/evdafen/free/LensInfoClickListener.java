/*
 * Click handler on the lens detail screen. ownerWebsite is parsed as a URI and opened with
 * ACTION_VIEW, so it needs a scheme such as https for a browser to accept it.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import us.evdafen.android.evdafen.free.data.LensInfo;

/** Opens the viewpoint owner's website in the browser. */
final class LensInfoClickListener implements View.OnClickListener {
	final LensDetail detail;
	private final LensInfo lens;

	LensInfoClickListener(LensDetail detail, LensInfo lens) {
		this.detail = detail;
		this.lens = lens;
	}

	public final void onClick(View view) {
		detail.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(lens.ownerWebsite)));
	}
}
