/*
 * Screen-level actions: show the empty state, toggle loading and refreshing, and go back.
 */
package com.prisatro.app.social.discover.model;

public interface DiscoverNavigator {
    void showEmptyState();
    void setLoadingVisible(boolean visible);
    void setRefreshing(boolean refreshing);
    void pop();
}
