package us.evdafen.android.evdafen.free.data;

public final class Session {
	public static String value = null;
	public static String getValue() {
		return value;
	}
}
