/* Stand-in for the Facebook SDK (a sign-in and sharing service that can't be had here): called members only, written from the app's callers. */
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the service's JSON responses. */
public class al {
	public static JSONObject b(String response) throws JSONException, z {
		JSONObject json = new JSONObject(response);
		if (json.has("error"))
			throw new z(json.getString("error"));
		return json;
	}
}
