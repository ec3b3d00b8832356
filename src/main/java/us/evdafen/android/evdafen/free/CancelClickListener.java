/*
 * Click handler that closes the PushRegister activity and reports RESULT_CANCELED, with no data,
 * to the activity that started it.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class CancelClickListener implements OnClickListener 
{
	final PushRegister register;
	
	CancelClickListener(PushRegister register)
	{
		this.register = register;
	}
	
	
	@Override
	public final void onClick(View arg0) 
	{
		register.setResult(Activity.RESULT_CANCELED, null);
		register.finish();
	}
}
