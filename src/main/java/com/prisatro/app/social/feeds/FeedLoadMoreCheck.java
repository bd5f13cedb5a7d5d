/*
 * Hook that FeedAdapterContext.canLoadMore asks; an unset check counts as false.
 */
package com.prisatro.app.social.feeds;

public interface FeedLoadMoreCheck {
    boolean canLoadMore();
}
