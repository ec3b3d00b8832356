package us.evdafen.android.evdafen.free.push;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A simple BroadcastReceiver which receives Intents asking the user
 * to grant account permission, and starts the included Intent.
 */
final class AuthPermissionReceiver extends BroadcastReceiver {

  final MainActivity activity;

  /**
   * Construct a {@link AuthPermissionReceiver}
   * @param parentActivity the {@link MainActivity} which will be invoked.
   */
  AuthPermissionReceiver(MainActivity parentActivity) {
    activity = parentActivity;
  }


  @Override
  public final void onReceive(Context context, Intent intent) {

    // An Intent was included which should be started in order
    // to get the user to associate their account(s) with the server.
    final Bundle extras = intent.getBundleExtra("AccountManagerBundle");
    if (extras != null) {
      final Object value = extras.get("intent");
      final Intent authIntent = value instanceof Intent ? (Intent) value : null;
      // Only intents that resolve to an activity in another package are started; an unresolvable
      // intent is dropped.
      if (authIntent != null && targetsOtherPackage(context, authIntent)) {
        // Clears the URI grant flags, so starting the intent passes no read or write URI access
        // from this app.
        authIntent.setFlags(authIntent.getFlags()
            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // Indicate to the Activity that authentication is pending.
        activity.authPending = true;
        // Invoke the Intent and get the user to register their account.
        activity.startActivity(authIntent);
      }
    }
  }

  private static boolean targetsOtherPackage(Context context, Intent intent) {
    final ComponentName target = intent.resolveActivity(context.getPackageManager());
    return target != null && !context.getPackageName().equals(target.getPackageName());
  }

}
