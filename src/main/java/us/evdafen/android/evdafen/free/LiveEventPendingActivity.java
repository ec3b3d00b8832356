/*
 * Keeps the screen on and shows a splash page in a WebView sized to the display while a
 * LiveEventStatusTask runs for the "eventid" extra. A new task starts on every resume, and the
 * running one is cancelled with interruption on pause. PendingWebViewClient handles page loads.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class LiveEventPendingActivity extends Activity {
	private WebView webView;
	String eventId;
	LiveEventStatusTask loadTask;
	/**
	 * True only when the intent carries "ispid" as true; defaults to false.
	 */
	boolean isPid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.discussion_forum);
        
        webView = (WebView) findViewById(R.id.webview);
        eventId = getIntent().getStringExtra("eventid");
        isPid = getIntent().getBooleanExtra("ispid", false);
        
        WebSettings settings = webView.getSettings();
        settings.setPluginsEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NORMAL);
        webView.setWebViewClient(new PendingWebViewClient(this));

        // Display width and height in pixels go in the query, e.g.
        // "screenwidth=480&screenheight=800".
        webView.loadUrl("http://mobile.civicapp.example/pendingeventsplash.php?screenwidth=" + this.getWindowManager().getDefaultDisplay().getWidth() + "&screenheight=" + this.getWindowManager().getDefaultDisplay().getHeight());
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // cancel(true) may interrupt the background thread, not just skip the result.
        if (loadTask != null)
            loadTask.cancel(true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // An AsyncTask runs only once, so each resume creates a fresh one.
        loadTask = new LiveEventStatusTask(LiveEventPendingActivity.this);
        loadTask.execute(new String[] { eventId });
    }
}
