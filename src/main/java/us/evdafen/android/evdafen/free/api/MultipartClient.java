/*
 * Writes a multipart/form-data POST body by hand over HttpURLConnection and returns the response
 * stream when the status is 200. The array alternates names and values. A FilePart value is
 * streamed as a file part and then closed, and any other value is written as its string form.
 */
package us.evdafen.android.evdafen.free.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts name and value pairs (String or FilePart values) as multipart/form-data. */
public final class MultipartClient {
	/**
	 * Every part starts with "--" and this boundary, and the body ends with the boundary followed
	 * by "--".
	 */
	private static final String BOUNDARY = "----VoteDeskFormBoundary7MA4YWxkTrZu0gW";

	public static InputStream post(URL url, Object[] nameValuePairs) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = connection.getOutputStream();
		// i + 1 < length skips an unpaired trailing name. With 5 elements, i takes 0 and 2, and
		// element 4 is never written.
		for (int i = 0; i + 1 < nameValuePairs.length; i += 2) {
			Object value = nameValuePairs[i + 1];
			String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + nameValuePairs[i] + "\"";
			if (value instanceof FilePart) {
				FilePart file = (FilePart) value;
				out.write((head + "; filename=\"" + file.fileName
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				byte[] buffer = new byte[8192];
				// Copies the file in chunks of up to 8192 bytes until read returns -1.
				for (int n; (n = file.data.read(buffer)) != -1;)
					out.write(buffer, 0, n);
				file.data.close();
			} else {
				out.write((head + "\r\n\r\n" + value).getBytes("UTF-8"));
			}
			// A CRLF ends each part before the next boundary line.
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		// Any status other than 200, including other 2xx codes, throws an IOException, and the
		// caller gets no stream.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + connection.getResponseCode());
		return connection.getInputStream();
	}
}
