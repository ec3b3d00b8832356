package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Shows a push message (extras id, message, type) with its action: watch, add or delete. */
public class PushMessageProcessor extends Activity {
	String messageId;
	String messageText;
	String messageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_message);
		onNewIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		messageId = intent.getStringExtra("id");
		messageText = intent.getStringExtra("message");
		messageType = intent.getStringExtra("type");
		new EventLoadTask(this).execute();
	}
}
