package us.evdafen.android.evdafen.free.api;

import java.io.InputStream;

/** A file to send as one part of a multipart/form-data request. */
public final class FilePart {
	final String fileName;
	final InputStream data;

	public FilePart(String fileName, InputStream data) {
		this.fileName = fileName;
		this.data = data;
	}
}
