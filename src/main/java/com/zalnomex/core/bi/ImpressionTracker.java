package com.zalnomex.core.bi;

/**
 * Tracks which feed cells have been shown.
 */
public interface ImpressionTracker {
}
