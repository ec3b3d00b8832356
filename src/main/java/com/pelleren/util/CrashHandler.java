package com.pelleren.util;

import android.content.Context;

import com.pelleren.crash.CrashListener;

/** Becomes the default handler of uncaught exceptions and passes each on to a listener. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler previous;
	private CrashListener listener;

	public void install(Context context, CrashListener listener) {
		this.listener = listener;
		previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable e) {
		listener.onCrash(previous, thread, e);
	}
}
