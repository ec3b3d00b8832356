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

	public final boolean shouldOverrideUrlLoading(WebView paramWebView,
			String paramString) {
		boolean bool;
		// External links open in the browser, the app's own pages stay in the view
		if (!paramString.contains("app.civicmobile.example")) {
			Intent localIntent = new Intent("android.intent.action.VIEW");
			localIntent.setData(Uri.parse(paramString));
			activity.startActivity(localIntent);
			bool = true;
		} else {
			paramWebView.loadUrl(paramString);
			bool = false;
		}
		return bool;
	}
}
