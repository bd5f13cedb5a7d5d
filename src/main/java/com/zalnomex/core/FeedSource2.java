package com.zalnomex.core;

/**
 * A source of feeds.
 */
public interface FeedSource2 {
}
