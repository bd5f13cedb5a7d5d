/*
 * Decodes a base64 string to bytes through one shared StreamBase64Decoder.
 */
package com.evdedex.tracker.crypto;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util {
    private static final Base64Decoder decoder = new StreamBase64Decoder();

    public Base64Util() {
    }

    public static byte[] decode(String base64Str) {
        // TextUtils.isEmpty also covers null, so both null and empty input give an empty array.
        if (TextUtils.isEmpty(base64Str)) {
            return new byte[0];
        }

        // This is only a capacity guess: 8 characters give 6 bytes, and the stream grows if more
        // are written.
        long len = base64Str.length() / 4 * 3;
        ByteArrayOutputStream baos = new ByteArrayOutputStream((int) len);

        try {
            decoder.decode(base64Str, baos);
        } catch (IOException e) {
            throw new RuntimeException("exception decoding base64 string: " + e);
        }

        return baos.toByteArray();
    }

}
