package com.pelleren.crash;

/** Told of an uncaught exception, with the handler that was installed before. */
public interface CrashListener {
	void onCrash(Thread.UncaughtExceptionHandler previous, Thread thread, Throwable e);
}
