package com.zalnomex.core.bi.analytics;

import com.zalnomex.core2.BiLogger;

import java.util.Map;

/**
 * Sends analytics events to the BI log.
 */
public class BaseAnalyticsImpl implements BaseAnalytics {
    protected void track(String event, Map<String, String> params) {
        BiLogger.log("analytics", event, params);
    }
}
