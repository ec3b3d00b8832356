/*
 * Keeps a device PIN in one static field, read through getValue.
 */
package us.evdafen.android.evdafen.free.data;

public final class Session {
	public static String devicePin = null;
	public static String getValue() {
		return devicePin;
	}
}
