package com.zalnomex.core.feed;

/**
 * Listens to a loaded feed view.
 */
public interface FeedListener {
}
