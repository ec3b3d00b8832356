/*
 * On any broadcast it receives, reads the device registration id stored in CTP_PREFS, which may be
 * null. It passes the id to a RegisterResultTask, which finishes PushRegister with RESULT_OK.
 */
package us.evdafen.android.evdafen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

final class RegistrationReceiver extends BroadcastReceiver 
{
	final PushRegister register;
	
	RegistrationReceiver(PushRegister register)
	{
		this.register = register;
	}

	@Override
	public final void onReceive(Context context, Intent intent) 
	{
		SharedPreferences sp = context.getSharedPreferences("CTP_PREFS", Context.MODE_PRIVATE);
		String regId = sp.getString("deviceRegistrationID", null);
		new RegisterResultTask(register).execute(regId);
	}
}
