package com.prisatro.screen;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the parameters the native core logs for the on-screen debug overlay, as names and values in
 * the core's order.
 */
public class ScreenLogger {

    public Map<String, String> getAllParameters() {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        // The core answers name, value, name, value, ... (or null when it has none).
        String[] pairs = getAllParametersNative();
        if (pairs != null) {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                parameters.put(pairs[i], pairs[i + 1]);
            }
        }
        return parameters;
    }

    private native String[] getAllParametersNative();
}
