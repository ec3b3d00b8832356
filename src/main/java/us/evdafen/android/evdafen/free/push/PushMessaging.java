package us.evdafen.android.evdafen.free.push;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/** Registers this device with the push server for the user's account. */
public final class PushMessaging {
	static final String SENDER = "push-sender@mail.example";

	/** Keeps the account to register and asks the push service for a registration id. */
	public static void register(Context context, String account) {
		context.getSharedPreferences("CTP_PREFS", Context.MODE_PRIVATE).edit().putString("accountName", account).commit();
		com.google.android.c2dm.a.a(context, SENDER);
	}

	/** Sends the registration id to the push server on a thread of its own. */
	public static void registerWithServer(Context context, String registrationId) {
		new Thread(new DeviceRegistrar(context, registrationId)).start();
	}

	public static void reportError(Context context, String error) {
		Log.w("PushMessaging", "Registration error " + error);
		context.sendBroadcast(new Intent("com.google.ctp.UPDATE_UI"));
	}

	/** Tells the push server to forget the registration id. */
	public static void unregister(final Context context, final String registrationId) {
		new Thread(new Runnable() {
			public void run() {
				try {
					makeRequest(context, registrationId, "https://push-server.example/unregister");
					context.getSharedPreferences("CTP_PREFS", Context.MODE_PRIVATE).edit().remove("deviceRegistrationID").commit();
				} catch (RegistrationException e) {
					Log.w("PushMessaging", "Unregistration error " + e.getMessage());
				}
			}
		}).start();
	}

	/** Posts the registration id, the account and the device id to the push server. */
	public static HttpResponse makeRequest(Context context, String registrationId, String url) throws RegistrationException {
		try {
			String form = "devregid=" + URLEncoder.encode(registrationId, "UTF-8") + "&account="
					+ URLEncoder.encode(context.getSharedPreferences("CTP_PREFS", Context.MODE_PRIVATE).getString("accountName", ""), "UTF-8")
					+ "&deviceId=" + URLEncoder.encode(String.valueOf(Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID)), "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes("UTF-8"));
			out.close();
			return new BasicHttpResponse(new BasicStatusLine(HttpVersion.HTTP_1_1, connection.getResponseCode(),
					connection.getResponseMessage()));
		} catch (IOException e) {
			throw new RegistrationException(e.getMessage());
		}
	}
}
