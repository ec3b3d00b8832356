package com.pelleren.util;

/** A request the crash-report server did not take. */
public class RequestException extends Exception {
	public RequestException(String message) {
		super(message);
	}
}
