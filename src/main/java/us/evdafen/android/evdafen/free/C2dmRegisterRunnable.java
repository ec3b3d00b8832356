/*
 * When run, calls a.a with the PushRegister activity and a fixed sender string; it keeps no other
 * state.
 */
package us.evdafen.android.evdafen.free;

import com.google.android.c2dm.a;

final class C2dmRegisterRunnable implements Runnable 
{
	final PushRegister register;
	
	C2dmRegisterRunnable(PushRegister register)
	{
		this.register = register;
	}

	@Override
	public final void run() {
		a.a(register, "push-sender@mail.example");
	}
	
}
