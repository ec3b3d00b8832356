package us.evdafen.android.evdafen.free.push;

/**
 * A simple exception signalling a failed registration request.
 */
final class RegistrationException extends Exception {

  /**
   * Create the exception with the given error message.
   * @param message The message for this exception.
   */
  public RegistrationException(String message) {
    // The message is available later through getMessage().
    super(message);
  }

}
