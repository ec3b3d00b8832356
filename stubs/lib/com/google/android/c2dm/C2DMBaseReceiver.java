/* Stand-in for the C2DM client library (Google's retired push service can't be had here): called members only, written from the app's callers. */
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * The service that the push service's intents reach: a registration stores the id and tells the
 * app (a(Context)); an error (a(Context, String)), an unregistration (b(Context)) and a message
 * (a(Intent)) go to the app's overrides.
 */
public abstract class C2DMBaseReceiver extends IntentService {
	public C2DMBaseReceiver(String senderId) {
		super(senderId);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			a(intent);
		} else if (intent.getStringExtra("error") != null) {
			a(this, intent.getStringExtra("error"));
		} else if (intent.getStringExtra("unregistered") != null) {
			a.store(this, null);
			b(this);
		} else if (intent.getStringExtra("registration_id") != null) {
			a.store(this, intent.getStringExtra("registration_id"));
			a(this);
		}
	}

	/** Registered: the id is at a.a(context). */
	public void a(Context context) {
	}

	/** Registration failed. */
	public void a(Context context, String error) {
	}

	/** A message arrived. */
	public void a(Intent intent) {
	}

	/** Unregistered. */
	public void b(Context context) {
	}
}
