/*
 * Finishes PushRegister with RESULT_OK once it runs. doInBackground does no work and ignores the
 * registration id passed to it, so onPostExecute always receives null.
 */
package us.evdafen.android.evdafen.free;

import android.app.Activity;
import android.os.AsyncTask;

final class RegisterResultTask extends AsyncTask<String, Void, Boolean>
{
	final PushRegister register;
	
	RegisterResultTask(PushRegister register)
	{
		this.register = register;
	}
	
	@Override
	protected final Boolean doInBackground(String... arg0) 
	{
		return null;
	}

	@Override
	protected final void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		register.setResult(Activity.RESULT_OK, null);
		register.finish();
	}
	
}
