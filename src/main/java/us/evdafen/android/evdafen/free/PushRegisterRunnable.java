package us.evdafen.android.evdafen.free;

import us.evdafen.android.evdafen.free.push.PushMessaging;

/**
 * Sends the existing registration id given at construction to the push server, off the UI thread.
 */
final class PushRegisterRunnable implements Runnable 
{
	final PushRegister register;
	private final String registrationId;
	
	PushRegisterRunnable(PushRegister register, String registrationId)
	{
		this.register = register;
		this.registrationId = registrationId;
	}

	@Override
	public final void run() {
		PushMessaging.registerWithServer(register, registrationId);
	}
	
}
