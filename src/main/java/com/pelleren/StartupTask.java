/*
 * Does the background start-up work for an SDK whose key and version were already accepted. It
 * installs the crash handler when enabled, stores a device id if none is saved, caches the screen
 * size while it is still -1, and finally uploads any saved crash trace. These are InitTask's steps
 * without the init request.
 */
package com.pelleren;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.pelleren.util.CrashHandler;
import com.pelleren.util.SdkUtils;
import com.pelleren.util.UuidProvider;

final class StartupTask extends AsyncTask {
	
	final PellerenSdk sdk;	

	StartupTask(PellerenSdk sdk) {
		super();
		this.sdk = sdk;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		if (sdk.crashReportingEnabled) {

			Log.d("PellerenAndroidSDK", "configuring crash reporting");

			sdk.crashHandler = new CrashHandler();
			sdk.crashHandler.install(sdk.appContext, sdk.listener);
		}

		String storedUuid = SdkUtils.getPreference(sdk.appContext, sdk.uuidKey);

		if (TextUtils.isEmpty(storedUuid)) {
			new UuidProvider(sdk.appContext);
			String uuid = UuidProvider.getUuid();
			if (!TextUtils.isEmpty(uuid)) {
				SdkUtils.setPreference(sdk.appContext, sdk.uuidKey,
						uuid);
			}
		}

		if ((sdk.screenWidth == -1) || (sdk.screenHeight == -1)) {
			WindowManager windowManager = (WindowManager) sdk.appContext
					.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				sdk.screenWidth = display.getWidth();
				sdk.screenHeight = display.getHeight();
			}
		}

		// The task's result is the empty string that submitOfflineCrash returns.
		return sdk.submitOfflineCrash();
	}

}
