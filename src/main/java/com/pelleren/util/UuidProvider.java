package com.pelleren.util;

import android.content.Context;

import java.util.UUID;

/** Makes an id for this install. */
public class UuidProvider {
	private static String uuid;

	public UuidProvider(Context context) {
		uuid = UUID.randomUUID().toString();
	}

	public static String getUuid() {
		return uuid;
	}
}
