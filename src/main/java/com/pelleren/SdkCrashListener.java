/*
 * Routes each uncaught exception to the SDK for reporting while a secret key is set; with an empty
 * or missing key it logs and hands the exception straight to the previous handler.
 */
package com.pelleren;

import android.text.TextUtils;
import android.util.Log;

import com.pelleren.crash.CrashListener;

final class SdkCrashListener implements CrashListener {

	final PellerenSdk sdk;

	SdkCrashListener(PellerenSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void onCrash(Thread.UncaughtExceptionHandler previous,
			Thread thread, Throwable e) {
		if (!TextUtils.isEmpty(sdk.secretKey)) {
			sdk.reportCrash(previous, thread, e);
		} else {
			Log.d("PellerenAndroidSDK", "failed to report crash, due to invalid secret key.");
			previous.uncaughtException(thread, e);
		}
	}
}
