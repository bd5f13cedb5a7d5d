package com.prisatro.app.home.navigation.fragment.sociallive;

/**
 * The feed list screen: the presenter's view plus the placeholder shown while a refresh runs.
 */
public interface LiveListContract {

    interface LiveListView extends SocialLiveContract.View2 {
        void showRefreshingPlaceholder();
    }
}
