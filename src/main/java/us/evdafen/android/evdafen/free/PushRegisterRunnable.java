package us.evdafen.android.evdafen.free;

import us.evdafen.android.evdafen.free.push.PushMessaging;

/**
 * Runs PushMessaging.register off the UI thread with the sender ID given at construction.
 */
final class PushRegisterRunnable implements Runnable 
{
	final PushRegister register;
	private final String senderId;
	
	PushRegisterRunnable(PushRegister register, String senderId)
	{
		this.register = register;
		this.senderId = senderId;
	}

	@Override
	public final void run() {
		PushMessaging.register(register, senderId);
	}
	
}
