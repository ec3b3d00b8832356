/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view that
 * asked for it, and false is returned.
 */
package us.evdafen.android.evdafen.free;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PendingWebViewClient extends WebViewClient {
    final LiveEventPendingActivity activity;
    PendingWebViewClient(LiveEventPendingActivity liveeventpendingactivity) {
        super();
        activity=liveeventpendingactivity;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        webview.loadUrl(s);
        return false;
    }
}
