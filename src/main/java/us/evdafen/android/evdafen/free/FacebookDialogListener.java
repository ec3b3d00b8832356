/*
 * Implements a Facebook SDK callback: the no-argument a() makes the test screen's post button
 * visible, while the error variant does nothing.
 */
package us.evdafen.android.evdafen.free;

import android.view.View;

import com.facebook.android.ai;

public final class FacebookDialogListener implements ai {
	final FacebookTest test;

	public FacebookDialogListener(FacebookTest test) {
		this.test = test;
	}

	public final void a() {
		this.test.postButton.setVisibility(View.VISIBLE);
	}

	public final void a(String error) {
	}
}
