/*
 * Handles a broadcast whose "AccountManagerBundle" extra carries an account sign-in intent. It
 * updates the PushRegister screen and then launches that intent. When the bundle or the inner
 * intent is missing, nothing happens.
 */
package us.evdafen.android.evdafen.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class AccountIntentReceiver extends BroadcastReceiver 
{
	final PushRegister register;
	
	AccountIntentReceiver(PushRegister register)
	{
		this.register = register;
	}
	
	// starts the account sign-in intent carried in the broadcast
	@Override
	public final void onReceive(Context context, Intent intent) 
	{
		Bundle extras = intent.getBundleExtra("AccountManagerBundle");
		if (extras != null)
		{
			Intent toBeFired = (Intent) extras.get("intent");
			if (toBeFired != null)
			{
				// Marks that sign-in was requested, hides the progress bar, re-enables both
				// buttons and relabels the accept button for the second step.
				register.authRequested = true;
				register.findViewById(R.id.ProgressBar01).setVisibility(View.GONE);
				register.acceptButton.setText("2.Finish");
				register.optOutButton.setEnabled(true);
				register.acceptButton.setEnabled(true);
				// Request code 25 identifies this launch when its result returns to PushRegister.
				register.startActivityForResult(toBeFired, 25);
			}
		}
	}
}
