/*
 * Copies string entries between a raw HashMap and a Bundle in both directions. Each key and value
 * is cast to String, so a non-String entry fails with ClassCastException and a null value is
 * carried across as null.
 */
package us.evdafen.android.evdafen.free.data;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Utility functions for moving map data to and from Bundle objects.
 * 
 */
public final class BundleMaps {

	public static Bundle toBundle(HashMap data) {
		Bundle bun = new Bundle();
		for (Object k : data.keySet()) {
			String key = (String) k;
			bun.putString(key, (String) data.get(key));
		}
		return bun;
	}

	@SuppressWarnings("unchecked")
	public static HashMap toHashMap(Bundle data) {
		HashMap map = new HashMap();
		for (String key : data.keySet()) {
			String value = (String) data.get(key);
			map.put(key, value);
		}
		return map;
	}
}
