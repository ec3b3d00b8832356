package us.evdafen.android.evdafen.free.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * A simple runnable for registering this device with the push server.  A background
 * thread is used as this network access may block.
 */
final class DeviceRegistrar implements Runnable {
	
  private final Context context;
  private final String registrationId;

  /**
   * Construct a Runnable which will register the device with the push server.
   * @param aContext The context which is used to signal UI updates (among other things).
   * @param aRegistrationId The ID acquired during registration.
   */
  DeviceRegistrar(Context aContext, String aRegistrationId) {
    context = aContext;
    registrationId = aRegistrationId;
  }

  /**
   * Send the registration ID to the push server and store it on success.
   */
  public final void run() {
    // Runs on a background thread, so the blocking HTTP request and the synchronous commit() stay
    // off the UI thread.
    try {
      // Register with the server.
      final HttpResponse response = PushMessaging.makeRequest(
          context, registrationId, "https://push-server.example/register");
      // Read in the server's response and log it.
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {        
        // No need to parse the response, a 200 is good.
        // Save the registration ID.
        SharedPreferences.Editor prefsEditor = context.getSharedPreferences(
            "CTP_PREFS", Context.MODE_PRIVATE).edit();
        // Stored only after a 200 response, so an absent key means no server-confirmed
        // registration.
        prefsEditor.putString("deviceRegistrationID", registrationId);
        prefsEditor.commit();
      } else {
        // There was an error.
        Log.w("DeviceRegistrar", "Registration error " + response.getStatusLine().getStatusCode());
      }

      // Signal the UI of our current logic.
      context.sendBroadcast(new Intent("com.google.ctp.UPDATE_UI"));

    } catch (RegistrationException e) {
      PushMessaging.reportError(context, e.getMessage());
    } catch (Exception e) {
      // getMessage() may be null, which then logs as the text "null".
      Log.w("DeviceRegistrar", "Registration error " + e.getMessage());
      // Finally, notify the UI of the results.
      context.sendBroadcast(new Intent("com.google.ctp.UPDATE_UI"));
    }
  }
}
