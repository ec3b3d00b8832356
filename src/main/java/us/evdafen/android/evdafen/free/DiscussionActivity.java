/*
 * Shows the discussion forum from R.string.forum_url in a WebView with JavaScript, plugins and
 * popups enabled, and navigation handled by DiscussionWebViewClient. The back key steps back
 * through the page history before it falls through to the default activity handling.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class DiscussionActivity extends Activity {

	private WebView webView;
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.discussion_forum);
	TitleBar.setTitleBar(this, getString(R.string.discussions), R.drawable.forum_nwyc);
	
	webView = (WebView)findViewById(R.id.webview);
	
	WebSettings settings = webView.getSettings();
	
	settings.setPluginsEnabled(true);
	
	settings.setJavaScriptEnabled(true);
	// LOAD_NO_CACHE makes every load go to the network rather than use cached copies.
	settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	
	//allow the webview to open popups
	settings.setJavaScriptCanOpenWindowsAutomatically(true);
		
	webView.setWebViewClient(new DiscussionWebViewClient(this));
	
	webView.loadUrl(getString(R.string.forum_url));
	
	
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    // Back is used for web history only while history exists. Otherwise the default handling runs,
    // which for back finishes the activity.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
        webView.goBack();
        handled = true;
    }
    else {
        handled = super.onKeyDown(keyCode, event);
    }
    return handled;
}

}
