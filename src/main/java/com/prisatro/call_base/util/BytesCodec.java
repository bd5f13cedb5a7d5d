package com.prisatro.call_base.util;

import android.util.Base64;

/**
 * Turns bytes into text that a preference can hold, and back.
 */
public final class BytesCodec {
    private BytesCodec() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
