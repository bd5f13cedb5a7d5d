/*
 * Optionally prints an engine, an event and a parameter map to the debug log as one formatted
 * line.
 */
package com.zalnomex.core2;

import com.zalnomex.util.DebugLog;

import java.util.Map;

public class BiLogger {
    /**
     * While this is false, log returns without formatting or printing anything.
     */
    private static boolean isEnabled = false;

    public static void log(String engine, String event, Map<String, String> params) {
        if (isEnabled) {
            DebugLog.debugPrint("BILogcat", String.format("engine : %s | event : %s | params : %s", engine, event, params));
        }
    }
}
