package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.util.HashMap;

/**
 * A map of strings that allows putting values and can be copied into a
 * Bundle.
 * 
 */
public final class MutableStringMap {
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

	@SuppressWarnings("unchecked")
	public final void put(String k, String v) {
		map.put(k, v);
	}
}
