/*
 * Starts push registration when the accept button is tapped. It shows progress, disables both
 * buttons, settles on an account name and asks the push service to register this app. A stored
 * accountName in CTP_PREFS is reused; otherwise the first account of type com.google is picked and
 * saved there.
 */
package us.evdafen.android.evdafen.free;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;

final class RegisterClickListener implements OnClickListener 
{
	final PushRegister register;
	
	RegisterClickListener(PushRegister register)
	{
		this.register = register;
	}
	
	@Override
	public final void onClick(View view) 
	{
		// we need to get the account
		register.findViewById(R.id.ProgressBar01).setVisibility(View.VISIBLE);
		// The buttons stay disabled until something re-enables them, as AccountIntentReceiver
		// does.
		register.optOutButton.setEnabled(false);
		register.acceptButton.setEnabled(false);
		SharedPreferences sp = register.getSharedPreferences("CTP_PREFS", Context.MODE_PRIVATE);
		String accountName = sp.getString("accountName", null);
		if (accountName == null)
		{
			// We need to get the first account on the phone
			ArrayList<String> accounts = new ArrayList<String>();
			for (Account account : AccountManager.get(register).getAccounts())
			{
				if (account.type.equals("com.google"))
				{
					accounts.add(account.name);
				}
			}
			String[] accountNames = new String[accounts.size()];
			accounts.toArray(accountNames);
			// With no such account, nothing is saved and accountName stays null. It is not used
			// later in this method, so the registration request is sent anyway.
			if (accountNames.length != 0)
			{
				accountName = accountNames[0];
				Editor editor = sp.edit();
				editor.putString("accountName", accountName);
				editor.commit();
			}
		}
		Intent regIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// the push service's package: a service intent must be explicit
		regIntent.setPackage("com.google.android.gsf");
		// The app extra is a broadcast PendingIntent that identifies this app to the push service.
		// The sender extra names the sending account.
		regIntent.putExtra("app", PendingIntent.getBroadcast(register, 0, new Intent(), 0)); 
		regIntent.putExtra("sender", "push-sender@mail.example");
		register.startService(regIntent);
	}
}
