/*
 * Full-screen WebView that loads one fixed landing page when the activity starts.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewActivity extends Activity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
 
        webview = (WebView) findViewById(R.id.webview);
        // Plugins are off but JavaScript is on, so the page's scripts run inside the view.
        webview.getSettings().setPluginsEnabled(false);
        webview.getSettings().setJavaScriptEnabled(true);
        // Caching is disabled, so each launch fetches the page from the network.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        String url = "http://civic-app.example/landing/?mobile=1";
        webview.loadUrl(url);
    }

}
