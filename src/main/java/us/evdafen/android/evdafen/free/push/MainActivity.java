package us.evdafen.android.evdafen.free.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import us.evdafen.android.evdafen.free.R;

/**
 * Registers the broadcast receivers in onCreate and unregisters them in onDestroy, so the
 * receivers never outlive this activity instance.
 */
public class MainActivity extends Activity {

  EditText emailInput;
  Button registerButton;
  boolean authPending = false;
  private int pendingRequestCode = -1;
  private final BroadcastReceiver updateReceiver = new UpdateUiReceiver(this);
  private final BroadcastReceiver authReceiver = new AuthPermissionReceiver(this);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    emailInput = (EditText) findViewById(R.id.email);
    registerButton = (Button) findViewById(R.id.register);

    // Cancel any notification posted earlier under this id.
    final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Uses the layout id as the notification id, so it only cancels a notification that was posted
    // under that same id.
    notificationManager.cancel(R.layout.main);
    registerButton.setOnClickListener(new RegisterClickListener(this));
    // Disable the ability to register until our UI is updated.
    registerButton.setEnabled(false);

    // Request a C2DM registration ID for this device.
    final Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
    // the push service's package: a service intent must be explicit
    registrationIntent.setPackage("com.google.android.gsf");
    // Under C2DM, the "app" extra carries a PendingIntent that identifies this package to the
    // registration service.
    registrationIntent.putExtra("app", PendingIntent.getBroadcast(this, 0, new Intent(), 0));
    registrationIntent.putExtra("sender", "push-sender@example.com");
    startService(registrationIntent);

    // Register a receiver to update the UI.
    registerReceiver(updateReceiver, new IntentFilter("com.google.ctp.UPDATE_UI"));
    // Register a receiver to recall our Intent with the AccountManager.
    registerReceiver(authReceiver, new IntentFilter("com.google.ctp.AUTH_PERMISSION"));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return true;
  }

  @Override
  public void onDestroy() {
    // Unregister the receivers.
    unregisterReceiver(updateReceiver);
    // Each receiver must be unregistered exactly once: unregistering one that is not registered
    // throws IllegalArgumentException.
    unregisterReceiver(authReceiver);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // If the AccountManager identified that we needed permissions,
    // this is called again to invoke the AccountManager.
    if (authPending) {
      // Cleared before retrying, so a later resume without a new auth request does not repeat the
      // registration.
      authPending = false;
      String deviceRegistrationID = com.google.android.c2dm.a.a(this);
      // With a non-null ID the device registers with the server; otherwise registration is
      // requested again with the same sender.
      if (deviceRegistrationID != null) {
        PushMessaging.registerWithServer(this, deviceRegistrationID);
      } else {
        com.google.android.c2dm.a.a(this, "push-sender@example.com");
      }
    }
  }

}
