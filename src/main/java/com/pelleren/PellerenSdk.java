/*
 * Holds the process-wide state of a crash-reporting SDK and decides at creation whether a full
 * server handshake is needed. The constructor compares the stored version code and secret key with
 * the current ones, then either starts an InitTask or takes the fast path to StartupTask. Both
 * tasks write the screen size, crash handler and key back into this object's package-private
 * fields. Crashes flow from SdkCrashListener through reportCrash to a CrashReportTask, while
 * buildCrashReport, saveCrashReport and submitOfflineCrash build, keep and upload reports through
 * the private trace file.
 */
package com.pelleren;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelleren.crash.CrashListener;
import com.pelleren.util.ApiClient;
import com.pelleren.util.CrashHandler;
import com.pelleren.util.RequestException;
import com.pelleren.util.SdkUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PellerenSdk {

	/**
	 * Unset until a task or the fast path assigns it, and set to an empty string when
	 * initialisation fails; SdkCrashListener reports crashes only while it is non-empty.
	 */
	String secretKey;
	Context appContext;
	String devUuid = "";	
	CrashHandler crashHandler;
	boolean crashReportingEnabled = true;
	/**
	 * -1 marks an unknown size; InitTask and StartupTask fill both values from the default
	 * display.
	 */
	int screenWidth = -1;
	int screenHeight = -1;
	FeedbackType feedbackType = FeedbackType.BUG;
	String uuidKey = "uuid";
	ReportType reportType = ReportType.DEFAULT;
	CrashListener listener = new SdkCrashListener(this);
	/**
	 * Upper bound on the log lines kept when runCommand is asked to limit its output.
	 */
	static int maxLogLines = 100;
	AlertDialog dialog = null;
	AsyncTask task = null;

	private static PellerenSdk instance;

	/**
	 * Worked example: a stored version code "3" with current "4" gives a full init marked as a new
	 * install. Equal codes with a different stored key delete that key and also run a full init.
	 * Equal codes and keys skip the init request and only start StartupTask. Version codes and
	 * keys are compared ignoring case.
	 */
	private PellerenSdk(Context appContext, String secretKey) {
		if (appContext != null) {
			if (TextUtils.isEmpty(secretKey)) {
				Log.d("PellerenAndroidSDK",
						"invalid secret_key, failed to get PellerenSDK instance");
			} else {
				this.appContext = appContext;
				Log.d("PellerenAndroidSDK",
						"initializing PellerenAndroidSDK 0.9");
				if (this.appContext != null && !TextUtils.isEmpty(secretKey)) {
					String app_version_code = SdkUtils
							.getVersionCode(this.appContext);
					if (TextUtils.isEmpty(app_version_code)) {
						Log.d("PellerenAndroidSDK",
								"invalid versionCode, failed to confiure sdk.");
					} else {
						String stored_version_code = SdkUtils.getPreference(this.appContext,
								"version_code");
						if (TextUtils.isEmpty(stored_version_code)
								|| !stored_version_code
										.equalsIgnoreCase(app_version_code)) {
							configure(true, true, app_version_code, secretKey);
						} else {
							String stored_secret_key = SdkUtils.getPreference(this.appContext,
									"secret_key");
							if (!stored_secret_key.equalsIgnoreCase(secretKey)) {
								deletePreference(this.appContext, "secret_key");
								configure(true, true, app_version_code,
										secretKey);
							} else {
								configure(false, false, app_version_code,
										stored_secret_key);
							}
						}
					}
				} else {
					Log.d("PellerenAndroidSDK",
							"invalid parameters, failed to confiure sdk");
				}
			}
		} else {
			Log.d("PellerenAndroidSDK",
					"invalid parameters,  failed to get PellerenSDK instance");
		}
	}

	/**
	 * The first call creates the instance; later calls return that same object and ignore their
	 * arguments.
	 */
	public static synchronized PellerenSdk getInstance(Context appContext,
			String secretKey) {
		if (instance == null) {
			instance = new PellerenSdk(appContext, secretKey);
		}
		return instance;
	}

	/**
	 * Removes one key from the private pelleren-sdk preferences file; commit writes the change
	 * synchronously.
	 */
	private void deletePreference(Context context, String key) {
		if ((context != null) && !TextUtils.isEmpty(key)) {
			SharedPreferences settings = context.getSharedPreferences(
					"pelleren-sdk", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = settings.edit();
			edit.remove(key);
			edit.commit();
		}
	}

	/**
	 * Both paths end in a background task: InitTask for a full handshake, or StartupTask through
	 * launchStartup after the given key is adopted directly.
	 */
	private synchronized void configure(boolean init, boolean newInstall,
			String versionCode, String secretKey) {
		if (appContext != null) {
			if (init) {
				new InitTask(this, secretKey, newInstall, versionCode)
						.execute(new String[0]);
			} else {
				this.secretKey = secretKey;
				Log.d("PellerenAndroidSDK", "confiured PellerenAndroidSDK 0.9 successfully");
				launchStartup();
			}
		}
	}

	/**
	 * Returns the trace file's text with a line separator after every line, so text read back
	 * gains a trailing separator. A missing file or read error yields whatever was collected,
	 * usually an empty string.
	 */
	private static String readTraceFile(Context appContext) {
		StringBuffer fileContent = new StringBuffer();
		if (appContext != null) {
			try {
				String lineSeparator = System.getProperty("line.separator");
				BufferedReader input = new BufferedReader(
						new InputStreamReader(
								appContext.openFileInput("pelleren.trace")));
				String line = "";
				while ((line = input.readLine()) != null) {
					fileContent.append(line).append(lineSeparator);
				}
				input.close();
			} catch (FileNotFoundException e) {
				Log.d("PellerenAndroidSDK", "crashreport:not found any crash");
			} catch (IOException e) {
			}
		}
		return fileContent.toString();
	}

	/**
	 * Builds the crash request with exception details, logcat output (when
	 * READ_LOGS is granted), a memory dump and the device state.
	 */
	static String buildCrashReport(PellerenSdk sdk, String fullException,
			String file, String className, String method, int lineNumber)
			throws JSONException {
		JSONObject request = sdk.buildRequest("crash");
		JSONObject crash = new JSONObject();
		crash.put("full_exception", fullException);
		crash.put("file", file);
		crash.put("class", className);
		crash.put("method", method);
		// Logcat is included only when a context exists and the app holds READ_LOGS; otherwise the
		// field is an empty string.
		String logcat;
		if (sdk.appContext != null
				&& sdk.appContext.getPackageManager().checkPermission(
						"android.permission.READ_LOGS",
						sdk.appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			if (TextUtils.isEmpty("")) {
				// below API level 8 the whole log is dumped and cut to maxLogLines
				logcat = Build.VERSION.SDK_INT < 8 ? runCommand(new String[] {
						"logcat", "-v", "time", "-d" }, true)
						: runCommand(new String[] { "logcat", "-t", "200",
								"-v", "time" }, false);
			} else {
				String[] filteredCommand = { "logcat", "-d",
						new StringBuilder("AndroidRuntime:E ").append("")
								.append(":V *:S").toString() };
				logcat = "";
			}
		} else {
			logcat = "";
		}
		crash.put("logcat", logcat);
		ArrayList<String> dumpCommand = new ArrayList<String>();
		dumpCommand.add("dumpsys");
		dumpCommand.add("meminfo");
		// Dumps memory statistics for this process id only.
		dumpCommand.add(Integer.toString(android.os.Process.myPid()));
		crash.put("memdump", runCommand(
				dumpCommand.toArray(new String[dumpCommand.size()]), false));
		crash.put("lineno", Integer.toString(lineNumber));
		crash.put("device_state", sdk.buildDeviceRequest());
		crash.put("uuid", SdkUtils.getPreference(sdk.appContext, sdk.uuidKey));
		request.put("crash", crash);
		// devuuid is added after crash was placed in request, but org.json keeps the object by
		// reference, so it still appears in the returned text.
		if (!TextUtils.isEmpty(sdk.devUuid)) {
			crash.put("devuuid", sdk.devUuid);
		}
		return request.toString();
	}

	/**
	 * Appends every line followed by the platform separator; null or empty input returns an empty
	 * string.
	 */
	private static String joinLines(ArrayList<String> lines) {
		if (lines != null && lines.size() > 0) {
			Iterator<String> iterator = lines.iterator();
			StringBuilder builder = new StringBuilder();
			String lineSeparator = System.getProperty("line.separator");
			while (iterator.hasNext()) {
				builder.append(iterator.next());
				builder.append(lineSeparator);
			}
			return builder.toString();
		}
		return "";
	}

	private static String joinLines(ArrayList<String> lines, int maxLines) {
		if (lines != null && lines.size() > 0 && maxLines > 0) {
			Iterator<String> iterator = lines.iterator();
			StringBuilder builder = new StringBuilder();
			String lineSeparator = System.getProperty("line.separator");
			for (int count = 0; iterator.hasNext() && count != maxLines; count++) {
				builder.append(iterator.next());
				builder.append(lineSeparator);
			}
			return builder.toString();
		}
		return "";
	}

	/**
	 * Runs the command, reads its standard output to the end and joins the lines, cut to
	 * maxLogLines when limitLines is set. Any IOException gives an empty string, and the finally
	 * block closes the reader and destroys the process on every path.
	 */
	private static String runCommand(String[] command, boolean limitLines) {
		if (command != null && command.length > 0) {
			BufferedReader reader = null;
			Process process = null;
			try {
				process = Runtime.getRuntime().exec(command);
				reader = new BufferedReader(new InputStreamReader(
						process.getInputStream()));
				ArrayList<String> lines = new ArrayList<String>();
				String line;
				while ((line = reader.readLine()) != null) {
					lines.add(line);
				}
				if (limitLines) {
					return joinLines(lines, maxLogLines);
				}
				return joinLines(lines);
			} catch (IOException e) {
				return "";
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
				if (process != null) {
					process.destroy();
				}
			}
		}
		return "";
	}

	/**
	 * A report identical to the stored one (ignoring case and the line separators that reading
	 * it back adds) leaves the file alone. Any other report replaces the file, since MODE_PRIVATE
	 * truncates it. A new problem only gets a trailing separator.
	 */
	final synchronized void saveCrashReport(String message) {
		if ((appContext != null) && !TextUtils.isEmpty(message)) {
			try {
				StringBuilder messageBuffer = new StringBuilder();
				String existingMessage = readTraceFile(appContext);
				Log.d("PellerenAndroidSDK", "crashreport:analysing new problem");
				if (!TextUtils.isEmpty(existingMessage)
						&& existingMessage.trim().equalsIgnoreCase(message.trim())) {
					Log.d("PellerenAndroidSDK",
							"crashreport:analysed as old problem");
				} else {
					if (!TextUtils.isEmpty(existingMessage)
							&& !existingMessage.equalsIgnoreCase(message)) {
						String lineSeperator = System
								.getProperty("line.separator");
						message = messageBuffer.append(message)
								.append(lineSeperator).toString();
						Log.d("PellerenAndroidSDK",
								"crashreport:analysed as new problem");
					}
					FileOutputStream stream = appContext.openFileOutput(
							"pelleren.trace", Context.MODE_PRIVATE);
					// getBytes encodes with the platform default charset.
					stream.write(message.getBytes());
					stream.close();
				}
			} catch (IOException e) {
				Log.d("PellerenAndroidSDK",
						"crashreport:failed to save new problem");
			}
		} else {
			Log.d("PellerenAndroidSDK", "crashreport:failed to analyse new problem");
		}
	}

	/**
	 * Starts StartupTask, which installs crash handling and uploads any stored trace; without a
	 * context nothing starts.
	 */
	private synchronized void launchStartup() {
		if (appContext != null) {
			new StartupTask(this).execute(new String[0]);
		} else
			Log.d("PellerenAndroidSDK", "crashreport:please check network connection");
	}

	/**
	 * The trace file is deleted only when the server returns a non-null response, so a failed
	 * upload keeps it for the next start. Request and JSON errors are logged, and the method still
	 * returns an empty string.
	 */
	protected final String submitOfflineCrash() {
		try {
			String report = readTraceFile(appContext);
			if (!TextUtils.isEmpty(report)) {
				JSONObject submissionRequest = buildSecretRequest();
				String serverResponse = ApiClient.postCrashReport(submissionRequest.toString(),
						report);
				if (serverResponse != null) {
					if (appContext != null)
						appContext.deleteFile("pelleren.trace");
				}
				Log.d("PellerenAndroidSDK", "crashreport:offline crash report submitted successfully");
			}
		} catch (RequestException e) {
			Log.d("PellerenAndroidSDK", "crashreport:" + e.getMessage());
		} catch (JSONException e) {
			Log.d("PellerenAndroidSDK", "crashreport:JSONException");
		}
		return "";
	}

	/**
	 * Logs body.message from a server response when both keys exist; JSON errors are ignored.
	 */
	protected static void logMessage(JSONObject jsonMessage) {
		if ((jsonMessage != null) && jsonMessage.has("body")) {
			try {
				JSONObject body = jsonMessage.getJSONObject("body");
				if ((body != null) && body.has("message")) {
					String message = body.getString("message");
					Log.d("PellerenAndroidSDK", message);
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Hands the throwable, the thread and the previously installed handler to a CrashReportTask,
	 * whose work runs on an AsyncTask background thread.
	 */
	final synchronized void reportCrash(Thread.UncaughtExceptionHandler previous,
			Thread thread, Throwable e) {
		new CrashReportTask(this, e, previous, thread).execute(new Void[0]);
	}

	/**
	 * Common envelope for every request type. date is milliseconds since the epoch, and secret_key
	 * carries whatever key is set now, which may still be unset during init.
	 */
	final JSONObject buildRequest(String requestType) throws JSONException {
		JSONObject request = new JSONObject();
		request.put("pelleren_sdk", "0.9");
		request.put("request_type", requestType);
		request.put("date", System.currentTimeMillis());
		request.put("secret_key", secretKey);
		request.put("app_version",
				SdkUtils.getVersionName(appContext));
		request.put("app_version_code",
				SdkUtils.getVersionCode(appContext));
		if (appContext != null)
			request.put("app_package", appContext.getPackageName());
		return request;
	}

	final JSONObject buildSecretRequest() throws JSONException {
		JSONObject request = new JSONObject();
		request.put("secret_key", secretKey);
		request.put("pelleren_sdk", "0.9");
		return request;
	}

	/**
	 * network_state is left out when SdkUtils returns null for it.
	 */
	final JSONObject buildDeviceRequest() throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject deviceInfo = SdkUtils.getDeviceInfo(
				screenWidth, screenHeight);
		request.put("device_info", deviceInfo);
		JSONObject networkState = SdkUtils.getNetworkState(appContext);
		if (networkState != null) {
			request.put("network_state", networkState);
		}
		return request;
	}

}
