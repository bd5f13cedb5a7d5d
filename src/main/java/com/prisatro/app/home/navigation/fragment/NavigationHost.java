/*
 * Defines the contract a home fragment fulfils toward the page controller: it says whether a page
 * id is its own, reports that page's badge count and receives visibility changes.
 */
package com.prisatro.app.home.navigation.fragment;

import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;

public interface NavigationHost {
    boolean isPageSelected(NavigationPageId pageId);

    void setPageVisible(HomeNavigationPageController pageController, boolean visible);

    int getPageBadgeCount(HomeNavigationPageController pageController);
}
