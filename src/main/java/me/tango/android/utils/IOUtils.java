/*
 * Stream helpers: close a Closeable while ignoring IOException, and copy an InputStream to an
 * OutputStream through a 4 KB buffer.
 */
package me.tango.android.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {
    public static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * A null argument is allowed and does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Reads until read returns -1 and neither closes nor flushes either stream. The returned count
     * is an int, so it wraps past Integer.MAX_VALUE bytes.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
