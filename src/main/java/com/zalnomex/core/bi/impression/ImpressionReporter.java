package com.zalnomex.core.bi.impression;

import com.zalnomex.core2.BiLogger;

import java.util.Map;

/**
 * Reports that a clip was shown.
 */
public class ImpressionReporter {
    public static void report(Map<String, String> impression) {
        BiLogger.log("impression", "impression", impression);
    }
}
