/*
 * Single-method hook that FeedAdapterContext.filter consults, passing alreadyFiltered.
 */
package com.prisatro.app.social.feeds;

public interface FeedFilter {
    boolean filter(boolean alreadyFiltered);
}
