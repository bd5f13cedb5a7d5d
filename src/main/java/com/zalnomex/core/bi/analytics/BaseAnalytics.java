package com.zalnomex.core.bi.analytics;

/**
 * A group of analytics events.
 */
public interface BaseAnalytics {
}
