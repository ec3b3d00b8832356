package us.evdafen.android.evdafen.free.push;

import android.os.AsyncTask;

/**
 * A simple task which runs asynchronously to finish the registration.
 */
final class RegisterTask extends AsyncTask {

  final MainActivity activity;

  /**
   * Construct the Task and give it a reference to the {@link MainActivity}
   * which invoked it.
   * @param mainActivity The activity that invoked the task.
   */
  RegisterTask(MainActivity mainActivity) {
    activity = mainActivity;
  }

  /**
   * Begin the registration with the account provided by the user.
   */
  protected final Object doInBackground(Object... args) {
    // The cast holds because the caller passes a String[] as the varargs array itself. Index 0 is
    // the email.
    PushMessaging.register(activity, ((String[]) args)[0]);
    return null;
  }
}
