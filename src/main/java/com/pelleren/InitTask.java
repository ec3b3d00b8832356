/*
 * Runs the SDK's full configuration handshake on a background thread. It makes sure a device id
 * and the screen size are cached, builds an init request with device details, and posts it
 * together with a secret-key envelope. Only when the post returns without throwing does it store
 * the key and version code, install the crash handler and upload any saved crash trace. On a
 * request or JSON failure the SDK's key is set to empty, which makes SdkCrashListener pass crashes
 * straight on instead of reporting them.
 */
package com.pelleren;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.pelleren.util.ApiClient;
import com.pelleren.util.CrashHandler;
import com.pelleren.util.RequestException;
import com.pelleren.util.SdkUtils;
import com.pelleren.util.UuidProvider;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class InitTask extends AsyncTask {

	final PellerenSdk sdk;
	private final String secretKey;
	private final boolean newInstall;
	private final String versionCode;

	InitTask(PellerenSdk sdk, String secretKey, boolean newInstall,
			String versionCode) {
		super();
		this.sdk = sdk;
		this.secretKey = secretKey;
		this.newInstall = newInstall;
		this.versionCode = versionCode;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return performInit();
	}

	private String performInit() {
		try {
			
			String storedUuid = SdkUtils.getPreference(sdk.appContext, sdk.uuidKey);

			// A device id is generated only when none is stored, and an empty result is not saved,
			// so a later run tries again.
			if (TextUtils.isEmpty(storedUuid)) {
				new UuidProvider(
						sdk.appContext);
				String uuid = UuidProvider.getUuid();
				if (!TextUtils.isEmpty(uuid)) {
					SdkUtils.setPreference(sdk.appContext, sdk.uuidKey,
							uuid);
				}
			}

			// -1 is the unset value from PellerenSdk; the size is read once and then shared with
			// StartupTask and with device requests.
			if ((sdk.screenWidth == -1) || (sdk.screenHeight == -1)) {
				WindowManager windowManager = (WindowManager) sdk.appContext
						.getSystemService(Context.WINDOW_SERVICE);
				Display display = windowManager.getDefaultDisplay();
				if (display != null) {
					sdk.screenWidth = display.getWidth();
					sdk.screenHeight = display.getHeight();
				}
			}

			// build request
			JSONObject request = sdk.buildRequest("init");
			// buildRequest copied the SDK's current key, which at this point is still unset or the
			// old one; this overwrites it with the key being configured.
			request.put("secret_key", secretKey);
			request.put("new_install", newInstall);
			request.put("app_version_code", versionCode);

			JSONObject initData = new JSONObject();
			JSONObject deviceInfo = sdk.buildDeviceRequest();
			initData.put("device_state", deviceInfo);
			initData.put("locale", Locale.getDefault());
			initData.put("uuid", SdkUtils.getPreference(
					sdk.appContext, sdk.uuidKey));
			if (!TextUtils.isEmpty(sdk.devUuid))
				initData.put("devuuid", sdk.devUuid);
			request.put("init", initData);

			JSONObject secretCheckRequest = sdk.buildSecretRequest();
			secretCheckRequest.put("secret_key", secretKey);

			// submit request
			JSONObject serverResponse = ApiClient.postRequest(
					secretCheckRequest.toString(), request.toString());
			PellerenSdk.logMessage(serverResponse);

			// store the accepted configuration
			sdk.secretKey = secretKey;
			SdkUtils.setPreference(sdk.appContext, "secret_key", sdk.secretKey);
			SdkUtils.setPreference(sdk.appContext, "version_code", versionCode);

			Log.d("PellerenAndroidSDK", "confiured PellerenAndroidSDK 0.9 successfully");

			if (sdk.crashReportingEnabled) {
				Log.d("PellerenAndroidSDK", "configuring crash reporting");

				sdk.crashHandler = new CrashHandler();
				sdk.crashHandler.install(sdk.appContext, sdk.listener);
			}

			sdk.submitOfflineCrash();
		} catch (RequestException e) {
			sdk.secretKey = "";
			SdkUtils.removePreference(sdk.appContext, "init");
			Log.d("PellerenAndroidSDK", "failed to configure PellerenAndroidSDK 0.9 "
					+ e.getMessage());
		} catch (JSONException e) {
			sdk.secretKey = "";
			SdkUtils.removePreference(sdk.appContext, "init");
			Log.d("PellerenAndroidSDK", "failed to configure PellerenAndroidSDK 0.9 "
					+ e.getMessage());
		}
		// When the method returns normally the result is an empty string, so callers get no
		// success signal from it.
		return "";
	}
}
