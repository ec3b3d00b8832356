/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/** Signs in to the service, or out when signed in. */
public class LoginButton extends Button implements View.OnClickListener {
	private w session;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void a(w session, String[] permissions) {
		this.session = session;
		setText(session.a() ? "Log out" : "Log in");
		setOnClickListener(this);
	}

	public void onClick(View view) {
		w.signedIn = !session.a();
		ak.save(getContext());
		setText(w.signedIn ? "Log out" : "Log in");
		if (w.signedIn)
			ah.a();
		else
			ah.signedOut();
	}
}
