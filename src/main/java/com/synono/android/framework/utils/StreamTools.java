/*
 * Reads all the bytes of an input stream into one array, copying through a 4096-byte buffer until
 * read returns -1.
 */
package com.synono.android.framework.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTools {

	/** Reads the stream to its end and closes it. */
	public static byte[] ReadInputStream(InputStream is) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		try {
			while ((n = is.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			// The stream is closed even when a read throws; the IOException still reaches the
			// caller and no partial bytes are returned.
			is.close();
		}
		return out.toByteArray();
	}
}
