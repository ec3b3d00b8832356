package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.util.HashMap;

/**
 * A map of strings that can be copied into a Bundle.
 * 
 */
public final class StringMap {

	@SuppressWarnings("unchecked")
	public HashMap map = new HashMap();

	public  final String get(String key) {
		return (String) map.get(key);
	}

	public final void copyTo(Bundle bun) {
		for (Object key : map.keySet()) {
			bun.putString((String) key, (String) map.get(key));
		}
	}

}
