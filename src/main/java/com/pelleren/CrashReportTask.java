package com.pelleren;

import android.os.AsyncTask;
import android.util.Log;

import com.pelleren.util.ApiClient;

/**
 * Reports an uncaught exception: builds the report from the stack trace, saves it, sends it (the
 * saved copy is deleted once the server took it), then hands the exception to the previous handler.
 */
final class CrashReportTask extends AsyncTask<Void, Void, Void> {
	private final PellerenSdk sdk;
	private final Throwable e;
	private final Thread.UncaughtExceptionHandler previous;
	private final Thread thread;

	CrashReportTask(PellerenSdk sdk, Throwable e, Thread.UncaughtExceptionHandler previous, Thread thread) {
		this.sdk = sdk;
		this.e = e;
		this.previous = previous;
		this.thread = thread;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			StackTraceElement[] trace = e.getStackTrace();
			StackTraceElement top = trace.length > 0 ? trace[0] : new StackTraceElement("", "", "", 0);
			String report = PellerenSdk.buildCrashReport(sdk, Log.getStackTraceString(e), top.getFileName(),
					top.getClassName(), top.getMethodName(), top.getLineNumber());
			sdk.saveCrashReport(report);
			if (ApiClient.postCrashReport(sdk.buildSecretRequest().toString(), report) != null)
				sdk.appContext.deleteFile("pelleren.trace");
		} catch (Exception failure) {
			Log.d("PellerenAndroidSDK", "crashreport:" + failure.getMessage());
		}
		if (previous != null)
			previous.uncaughtException(thread, e);
		return null;
	}
}
