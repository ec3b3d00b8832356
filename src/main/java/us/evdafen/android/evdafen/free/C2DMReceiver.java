package us.evdafen.android.evdafen.free;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.c2dm.C2DMBaseReceiver;

import us.evdafen.android.evdafen.free.push.PushMessaging;

/**
 * Types "le", "cal" and "delcal" each post a notification that opens PushMessageProcessor. Any
 * other type shows nothing.
 */
public class C2DMReceiver extends C2DMBaseReceiver {

	public C2DMReceiver() {
		super("c2dm-sender@mail.example");
	}

	// registered: the push server gets the id, then the UI is told to refresh
	@Override
	public final void a(Context context) {
		PushMessaging.registerWithServer(context, com.google.android.c2dm.a.a(context));
	}

	// passes an error on to the push helper
	@Override
	public final void a(Context context, String error) {
		PushMessaging.reportError(context, error);
	}

	// shows a notification for an incoming push message
	@Override
	public final void a(Intent intent) {

		Bundle extras = intent.getExtras();
		if (extras != null) {
			// Each extra is cast to String, so a non-string value throws ClassCastException. A
			// missing "type" throws NullPointerException at the equals checks.
			String msgID = (String) extras.get("id");
			String msg = (String) extras.get("message");
			String type = (String) extras.get("type");

			// handle when a live stream video event is received
			if (type.equals("le")) {
				
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				
				// Set the icon, scrolling text and timestamp
				Notification notification = new Notification(
						R.drawable.vv_notificiation_icon,
						getString(R.string.app_name), System.currentTimeMillis());


				// The message id, text and type are forwarded so that PushMessageProcessor
				// receives the whole push.
				Intent intent2 = new Intent(this, PushMessageProcessor.class);

				intent2.putExtra("id", msgID);
				intent2.putExtra("message", msg);
				intent2.putExtra("type", type);

				// SINGLE_TOP with CLEAR_TOP reuses a running PushMessageProcessor instead of
				// stacking another. NEW_TASK is required because this starts from a service
				// context. With request code 0 and FLAG_UPDATE_CURRENT, each new push overwrites
				// the pending intent's extras.
				intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The PendingIntent to launch our activity if the user selects this
				// notification
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						intent2, PendingIntent.FLAG_UPDATE_CURRENT);

				// Set the info for the views that show in the notification panel.
				notification.setLatestEventInfo(this,
						getString(R.string.app_name), "Live Stream: " + msg, contentIntent);

			
				// enable vibration
				notification.defaults |= Notification.DEFAULT_VIBRATE;

				
				// All three types notify with the id R.layout.main, so a new push replaces the
				// previous notification rather than adding one.
				nm.notify(R.layout.main, notification);
			} else if(type.equals("cal")){
				
				// Same as "le" apart from the "Calendar Event" text and having no vibration.
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				
				// Set the icon, scrolling text and timestamp
				Notification notification = new Notification(
						R.drawable.vv_notificiation_icon,
						getString(R.string.app_name), System.currentTimeMillis());


				Intent intent2 = new Intent(this, PushMessageProcessor.class);

				intent2.putExtra("id", msgID);
				intent2.putExtra("message", msg);
				intent2.putExtra("type", type);

				intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The PendingIntent to launch our activity if the user selects this
				// notification
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						intent2, PendingIntent.FLAG_UPDATE_CURRENT);

				// Set the info for the views that show in the notification panel.
				notification.setLatestEventInfo(this,
						getString(R.string.app_name), "Calendar Event: " + msg, contentIntent);

				
				nm.notify(R.layout.main, notification);
			}else if(type.equals("delcal")){
				
				// Shows the same text as "cal"; only the type extra lets the processor tell a
				// deletion apart.
				NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				
				// Set the icon, scrolling text and timestamp
				Notification notification = new Notification(
						R.drawable.vv_notificiation_icon,
						getString(R.string.app_name), System.currentTimeMillis());


				Intent intent2 = new Intent(this, PushMessageProcessor.class);

				intent2.putExtra("id", msgID);
				intent2.putExtra("message", msg);
				intent2.putExtra("type", type);

				intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The PendingIntent to launch our activity if the user selects this
				// notification
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						intent2, PendingIntent.FLAG_UPDATE_CURRENT);

				// Set the info for the views that show in the notification panel.
				notification.setLatestEventInfo(this,
						getString(R.string.app_name), "Calendar Event: " + msg, contentIntent);

				
				nm.notify(R.layout.main, notification);
			}
		}
	}

	/**
	 * Passes the stored device registration ID on to the push helper.
	 * 
	 * @param context
	 *            the Context
	 */
	@Override
	public final void b(Context context) {

		// The stored registration id is null if none was ever saved, and it is passed on as is.
		SharedPreferences prefs = context.getSharedPreferences("CTP_PREFS",
				MODE_PRIVATE);

		String currentDeviceRegistrationID = prefs.getString(
				"deviceRegistrationID", null);

		PushMessaging.unregister(context, currentDeviceRegistrationID);

	}
}
