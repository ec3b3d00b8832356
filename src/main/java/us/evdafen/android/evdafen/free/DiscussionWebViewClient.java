/*
 * Keeps the discussion WebView on the app's own pages and hands every other URL to an external
 * viewer through an ACTION_VIEW intent.
 */
package us.evdafen.android.evdafen.free;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class DiscussionWebViewClient extends WebViewClient {
	final DiscussionActivity activity;

	DiscussionWebViewClient(DiscussionActivity activity) {
		this.activity = activity;
	}

	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		boolean handled;
		// External links open in the browser, the app's own pages stay in the view
		if (!url.contains("app.civicmobile.example")) {
			// The check is a plain substring test, so any URL containing the host text anywhere,
			// even in its query, counts as internal.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			activity.startActivity(intent);
			handled = true;
		} else {
			view.loadUrl(url);
			handled = false;
		}
		return handled;
	}
}
