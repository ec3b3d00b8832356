/*
 * Shows a two-button screen that starts push registration on a background thread the next time the
 * activity resumes with authRequested set. authRequested is the only state carried between steps.
 * It is restored from the saved bundle under "auth" in onCreate and saved back in
 * onSaveInstanceState. It is cleared by a cancelled request 25 in onActivityResult, and again by
 * onResume as soon as registration begins. While the activity is started, two receivers built with
 * a reference to it listen for the UI-update and auth-permission broadcasts.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.c2dm.a;

public class PushRegister extends Activity {
	Button acceptButton, optOutButton;
	/**
	 * True means the next onResume starts a registration thread; onResume resets it, so each
	 * request starts at most one thread.
	 */
	boolean authRequested = false;

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 25 returning RESULT_CANCELED clears authRequested, so the next onResume
		// does not start registration.
		if (requestCode == 25 && resultCode == RESULT_CANCELED) {
				authRequested = false;
		}
	}

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.push_register);
		// A null bundle means a fresh start, so the flag keeps its false default.
		if (savedInstanceState != null)
			authRequested = savedInstanceState.getBoolean("auth");
		
		acceptButton = (Button)findViewById(R.id.accept);
		acceptButton.setText ("1.Authenticate");
		acceptButton.setOnClickListener(new RegisterClickListener (this));
		optOutButton = (Button)findViewById(R.id.optout);
		optOutButton.setOnClickListener (new CancelClickListener (this));
	}
	
	@Override
	protected void onPause () {
		super.onPause ();
	}
	
	@Override
	protected void onResume () {
		super.onResume ();
		
		// C2DM registration, reusing an existing registration id when there is one
		if (authRequested) {
			findViewById(R.id.ProgressBar01).setVisibility(View.VISIBLE);
			optOutButton.setEnabled(false);
			acceptButton.setEnabled(false);
			// Cleared before the thread starts, so a later resume, for example after returning
			// from another screen, does not start a second registration.
			authRequested = false;
			
			// The value returned by a.a picks the runnable. Both runnables run off the UI thread,
			// so onResume returns at once with the progress bar shown and both buttons disabled.
			String existingRegId = a.a(this);
			if (existingRegId != null) {
				Thread t = new Thread(new PushRegisterRunnable(this, existingRegId));
				t.start();
			} else {
				Thread t  = new Thread (new C2dmRegisterRunnable(this));
				t.start();
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("auth", authRequested);
	}
	 
	@Override
	protected void onStart() {
		super.onStart();
		// Registered here and unregistered in onStop, so each register has a matching unregister.
		// The final fields keep the same receiver instances for both calls, which
		// unregisterReceiver needs.
		registerReceiver (updateReceiver, new IntentFilter ("com.google.ctp.UPDATE_UI"));
		registerReceiver (authReceiver, new IntentFilter ("com.google.ctp.AUTH_PERMISSION"));
	}
	 
	@Override
	protected void onStop() {
		super.onStop();
	    unregisterReceiver(authReceiver);
	    unregisterReceiver(updateReceiver);
	}
	
	/**
	 * Receives auth permission broadcasts while the activity is started.
	 */
	private final BroadcastReceiver authReceiver = new AccountIntentReceiver (this);
	
	/**
	 * Receives UI update broadcasts while the activity is started.
	 */
	private final BroadcastReceiver updateReceiver = new RegistrationReceiver (this);
}
