/*
 * Looks up configuration values by path through native methods, passing the caller's default
 * along, and logs each path with the value returned. Strings and 32-bit ints use separate lookups.
 */
package com.prisatro.serverownedconfig;

import com.prisatro.util.Log;
import com.prisatro.util.LogModule;

public class ServerOwnedConfig {
    public static String getString(String path, String defVal) {
        String result = nativeGetString(path, defVal);
        Log.v(LogModule.server_owned_config, "Server owned config requested " + path + "=" + result);

        return result;
    }

    public static int getInt32(String path, int defVal) {
        int result = nativeGetInt32(path, defVal);
        Log.v(LogModule.server_owned_config, "Server owned config requested " + path + "=" + result);

        return result;
    }

    private static native String nativeGetString(String path, String defVal);
    private static native int nativeGetInt32(String path, int defVal);
}
