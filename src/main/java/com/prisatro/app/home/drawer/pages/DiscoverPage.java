/*
 * Describes the discovery page, whose badge is -4 while DiscoveryBadgeHelper asks for it and 0
 * otherwise. It inherits PreferenceBadgePage, so markShown writes true under its key, refreshes
 * the badge and calls onFirstShown once.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.home.navigation.fragment.HomeDiscoveryFragment;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;

public class DiscoverPage extends PreferenceBadgePage {

    @Override
    protected void onFirstShown() {
        DiscoveryBadgeHelper.onDiscoveryEnabled();
    }

    public DiscoverPage(Context context, HomeNavigationPageController.NavigationPageId id) {
        super(context, id, R.drawable.ic_home_navigation_discover, R.drawable.ic_home_navigation_discover, HomeDiscoveryFragment.class);
    }

    @Override
    public HomeNavigationFragment createFragment() {
        return new HomeDiscoveryFragment();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.home_navigation_drawer_item_discover);
    }

    @Override
    protected void updateBadge() {
        setBadgeCount(DiscoveryBadgeHelper.shouldShowNewBadge() ? -4 : 0, false, false);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    protected String getPrefKey() {
        // This is the same key DiscoveryBadgeHelper reads, so marking the page shown clears the
        // badge on the next refresh. Every DiscoverPage instance shares it.
        return "HAS_EVER_SHOWN_DISCOVERY";
    }
}
