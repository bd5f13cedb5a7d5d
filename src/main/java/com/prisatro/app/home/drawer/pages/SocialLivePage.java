/*
 * Describes the social live page, whose fragment comes from SocialLiveFragment.newInstance. Its
 * badge follows the discovery rule, -4 or 0 from DiscoveryBadgeHelper, but without a preference
 * listener, so it changes only when updateBadge runs. start and stop do nothing.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment;

public class SocialLivePage extends NavigationPageDescriptor {
    @Override
    public HomeNavigationFragment createFragment() {
        return SocialLiveFragment.newInstance();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.home_navigation_drawer_item_social_live);
    }

    public SocialLivePage(Context context, HomeNavigationPageController.NavigationPageId id) {
        super(context, id, R.drawable.ic_home_navigation_discover, R.drawable.ic_home_navigation_discover, SocialLiveFragment.class);
    }

    @Override
    protected void updateBadge() {
        // Not forced, so an unchanged result does not notify the listener.
        setBadgeCount(DiscoveryBadgeHelper.shouldShowNewBadge() ? -4 : 0, false, false);
    }



    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }


}
