package us.evdafen.android.evdafen.free.push;

import android.view.View;

/**
 * Each click builds a new RegisterTask, because an AsyncTask instance can execute only once. The
 * email is read at click time.
 */
final class RegisterClickListener implements View.OnClickListener {
	
  final MainActivity activity;

  /**
   * Construct an {@link RegisterClickListener}
   * @param mainActivity The {@link MainActivity} which this listens 
   * for click events.
   */
  RegisterClickListener(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Start a background task to complete registration
   */
  public final void onClick(View v) {
    // Register the account asynchronously.
    new RegisterTask(activity).execute(new String[]{activity.emailInput.getText().toString()});
  }
}
