package com.prisatro.app.home.navigation.fragment.sociallive;

/**
 * Listener notified when the current live tab changes.
 */
public interface TabChangeListener {
    /**
     * SocialLiveFragment compares this value against page types, not against pager positions.
     */
    void onTabChanged(int pageIndex);
}
