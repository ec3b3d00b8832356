/*
 * Static helpers for the SDK. They keep string preferences in a private file named pelleren-sdk,
 * read the app's version code and name from the package manager, and build JSON summaries of the
 * device and the active network.
 */
package com.pelleren.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's preferences (file pelleren-sdk) and what it tells of the app and the device. */
public final class SdkUtils {
	/** The stored value, or "" when there is none. */
	public static String getPreference(Context context, String key) {
		return context.getSharedPreferences("pelleren-sdk", Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setPreference(Context context, String key, String value) {
		// commit writes synchronously, so the call returns only after the change has been saved.
		context.getSharedPreferences("pelleren-sdk", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static void removePreference(Context context, String key) {
		context.getSharedPreferences("pelleren-sdk", Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	/**
	 * The int version code is returned as its decimal text, so 42 becomes "42". If the package
	 * manager cannot find this app, an empty string is returned instead.
	 */
	public static String getVersionCode(Context context) {
		try {
			return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Width and height are stored exactly as the caller passes them, and the other fields come
	 * from the Build constants of the running device.
	 */
	public static JSONObject getDeviceInfo(int width, int height) throws JSONException {
		JSONObject info = new JSONObject();
		info.put("model", Build.MODEL);
		info.put("manufacturer", Build.MANUFACTURER);
		info.put("os_version", Build.VERSION.RELEASE);
		info.put("sdk", Build.VERSION.SDK_INT);
		info.put("screen_width", width);
		info.put("screen_height", height);
		return info;
	}

	/** The active network, or null when there is none. */
	public static JSONObject getNetworkState(Context context) throws JSONException {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// With no active network, such as in airplane mode, this returns null instead of an
		// object, so callers must check the result before using it.
		if (network == null)
			return null;
		JSONObject state = new JSONObject();
		state.put("type", network.getTypeName());
		state.put("connected", network.isConnected());
		return state;
	}
}
