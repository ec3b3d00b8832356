package us.evdafen.android.evdafen.free.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * A BroadcastReceiver that listens for UI update broadcasts and
 * enables the register button.
 */
final class UpdateUiReceiver extends BroadcastReceiver {

  final MainActivity activity;

  /**
   * Construct an {@link UpdateUiReceiver}
   * @param parentActivity The activity whose UI will update.
   */
  UpdateUiReceiver(MainActivity parentActivity) {
    activity = parentActivity;
  }

  /**
   * Light up the button to register.
   */
  @Override
  public final void onReceive(Context context, Intent intent) {
    Log.i("A", "UPDATE UI");
    // Receivers registered without a Handler run on the main thread, so touching the button here
    // is allowed.
    activity.registerButton.setEnabled(true);
  }
}
