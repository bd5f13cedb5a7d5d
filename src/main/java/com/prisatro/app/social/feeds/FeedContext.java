package com.prisatro.app.social.feeds;

/**
 * Defines a feed content context.
 */
public enum FeedContext {
    TIMELINE_FEED,
    USER_FEED,
    SINGLE_POST,
    /**
     * getFeedSourceType has no case for this value and falls back to AllUsers with an error log.
     */
    SINGLE_POST_ADD_REPOST,
    THREADED_CONVERSATION
}
