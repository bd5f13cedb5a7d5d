/*
 * Stores one process-wide advertising helper and copies the ID it reports into a caller's byte
 * buffer as a NUL-terminated UTF-8 string. updateHelper and resetHelper swap the volatile field.
 * getAndroidAdvertisingID leaves the buffer untouched when no helper is set or the ID is null.
 */
package com.prisatro.adutil;

import com.prisatro.util.Log;

public class AdUtil {
    private static final String logTag = "AdUtil";

    private static volatile IAdvertisingHelper s_advertisingHelper;

    public static void updateHelper(IAdvertisingHelper helper) {
        s_advertisingHelper = helper;
    }
    
    public static void resetHelper() {
        s_advertisingHelper = null;
    }

    public static void getAndroidAdvertisingID(byte[] bytecodes) {
        if (s_advertisingHelper == null) {
            return;
        }

        try {
            String adId = s_advertisingHelper.getAndroidAdvertisingID();
            if (adId != null) {
                getCStr(bytecodes, adId);
            }
        } catch (Exception e) {
            Log.e(logTag, "Error getting Android AdvertisingID: ", e);
        }
    }

    /**
     * Copies at most buf.length - 1 bytes, then writes 0. With a 4-byte buffer and ID "abcdef",
     * buf becomes a, b, c, 0. A zero-length buffer makes the terminator write throw, and the
     * caller catches and logs that.
     */
    private static void getCStr(byte[] buf, String s) throws Exception {
        byte[] stringBytes = s.getBytes("UTF-8");
        int i = 0;
        while (i < stringBytes.length && i < (buf.length - 1)) {
            buf[i] = stringBytes[i];
            ++i;
        }
        buf[i] = 0; // null terminate
    }
}
