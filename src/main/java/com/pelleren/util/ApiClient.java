/*
 * Sends form-encoded POSTs to one fixed base address plus a path. postRequest parses the reply
 * body as JSON, and postCrashReport returns it as text. Both URL-encode each value as UTF-8 and
 * turn IO and parse failures into a RequestException carrying the cause's message, so callers only
 * handle one checked type.
 */
package com.pelleren.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts the SDK's requests to the crash-report server. */
public final class ApiClient {
	/**
	 * Each path given to post is appended straight after this base, so the base must end with a
	 * slash; "request" gives the address ending in api/request.
	 */
	static final String SERVER = "http://crash-report.example/api/";

	/** Sends a request (such as "init") and returns the server's JSON reply. */
	public static JSONObject postRequest(String secretJson, String requestJson) throws RequestException {
		try {
			return new JSONObject(post("request", "secret=" + URLEncoder.encode(secretJson, "UTF-8")
					+ "&request=" + URLEncoder.encode(requestJson, "UTF-8")));
		} catch (IOException | JSONException e) {
			throw new RequestException(e.getMessage());
		}
	}

	/** Sends a crash report and returns the server's reply. */
	public static String postCrashReport(String secretJson, String report) throws RequestException {
		try {
			return post("crash", "secret=" + URLEncoder.encode(secretJson, "UTF-8") + "&report=" + URLEncoder.encode(report, "UTF-8"));
		} catch (IOException e) {
			throw new RequestException(e.getMessage());
		}
	}

	private static String post(String path, String form) throws IOException, RequestException {
		HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		// Any final status other than 200 becomes a RequestException, and the body is then not
		// read.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new RequestException("server answered " + connection.getResponseCode());
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads in 4096-byte chunks until read returns -1 at the end of the stream, so a body of
		// any length is collected whole before it is decoded as UTF-8.
		for (int n; (n = in.read(buffer)) != -1;)
			body.write(buffer, 0, n);
		in.close();
		return body.toString("UTF-8");
	}
}
