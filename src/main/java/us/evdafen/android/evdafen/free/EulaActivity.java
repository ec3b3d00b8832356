/*
 * Loads the agreement page from R.string.eula_url into a WebView and hands the agree and decline
 * buttons to EulaAcceptListener and EulaDeclineListener.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

public class EulaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.eula);
		
		WebView wv = (WebView)findViewById(R.id.wv);

		wv.loadUrl(getString(R.string.eula_url));

		// agree buttons
		Button agree = (Button) findViewById(R.id.agree);

		agree.setOnClickListener(new EulaAcceptListener(this));

		Button disagree = (Button) findViewById(R.id.decline);

		disagree.setOnClickListener(new EulaDeclineListener(this));
	}

}
