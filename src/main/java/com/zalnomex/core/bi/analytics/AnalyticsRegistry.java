package com.zalnomex.core.bi.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics instance registered for each analytics interface; a later one replaces the earlier.
 */
public class AnalyticsRegistry {
    private static final Map<Class<?>, BaseAnalytics> registry = new ConcurrentHashMap<>();

    public static <T extends BaseAnalytics> void register(Class<T> type, T analytics) {
        registry.put(type, analytics);
    }
}
