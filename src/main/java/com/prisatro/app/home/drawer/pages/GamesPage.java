/*
 * Describes the games page, which owns sub page descriptors keyed by tab and mirrors the selected
 * tab's badge as its own. The constructor registers the single GAMES tab and selects it, and start
 * and stop fan out to every sub page. setListener must be called for badges to flow. It installs a
 * wrapper on each sub page that copies that sub page's count to this page only while its tab is
 * selected.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.home.navigation.fragment.HomeStoreFragment;
import com.prisatro.call_base.TangoUtils;

import java.util.HashMap;

/**
 * Descriptor of the games page, which holds {@link HomeStoreFragment} and delegates its badge
 * to the selected sub page.
 */
public class GamesPage extends NavigationPageDescriptor {

    public static final class GamesTab extends PageKey {

        public static final GamesTab GAMES = new GamesTab("GAMES", "game_tab", 1);

        private GamesTab(String name, String tag, int tabIndex) {
            super(name, tag);
            this.tabIndex = tabIndex;
        }

        private int tabIndex;
    }

    /**
     * Holds one entry, GAMES mapped to a StoreSubPageDescriptor, so every loop here touches one
     * sub page.
     */
    private HashMap<PageKey, HomeNavigationSubPageDescriptor> subPages;
    private GamesTab selectedTab;

    public GamesPage(Context context, HomeNavigationPageController.NavigationPageId id) {
        super(context, id, R.drawable.ic_home_navigation_play, R.drawable.ic_home_navigation_play, HomeStoreFragment.class);
        subPages = new HashMap<>();
        subPages.put(GamesTab.GAMES, new StoreSubPageDescriptor(getContext(), GamesTab.GAMES));

        setSelectedTab(GamesTab.GAMES);
    }

    @Override
    public HomeNavigationFragment createFragment() {
        return new HomeStoreFragment();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.home_fragment_games_page);
    }

    @Override
    protected void updateBadge() {
        MainApplication.getInstance2().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                // Runs only after core initialization. If no sub page is mapped to the selected
                // tab, this badge is reset to 0 instead.
                HomeNavigationSubPageDescriptor subPage = getSubPage(selectedTab);
                if (subPage != null) {
                    subPage.refreshBadge();
                } else {
                    setBadgeCount(0, false, false);
                }
            }
        });
    }

    @Override
    public void start() {
        for (PageKey key : subPages.keySet()) {
            HomeNavigationSubPageDescriptor subPage = subPages.get(key);
            subPage.startListening();
        }
    }

    @Override
    public void stop() {
        for (PageKey key : subPages.keySet()) {
            HomeNavigationSubPageDescriptor subPage = subPages.get(key);
            subPage.stopListening();
        }
    }

    @Override
    public void setListener(Listener listener) {
        super.setListener(listener);

        // wrap the sub page badge listener to properly update the parent badge
        for (PageKey key : subPages.keySet()) {
            HomeNavigationSubPageDescriptor subPage = subPages.get(key);
            subPage.setBadgeListener(new HomeNavigationSubPageDescriptor.BadgeListener() {
                // Starts at the unset marker, so the first report never counts as the same value.
                private int lastBadgeCount = -3;

                @Override
                public void onBadgeCountChanged(HomeNavigationSubPageDescriptor subPage, boolean forceUpdateBadge, boolean animateBadge) {
                    boolean isSameValue = lastBadgeCount == subPage.getBadgeCount();
                    if (TangoUtils.equal(getSelectedTab(), subPage.getDescriptorId())) {
                        // Force and animate pass through only when the count equals the last one
                        // seen. With last 2 and new 2, forceUpdateBadge true notifies again. With
                        // last 2 and new 5, the new value is applied without force or animation.
                        setBadgeCount(subPage.getBadgeCount(), forceUpdateBadge && isSameValue, animateBadge && isSameValue);
                    }
                    // Recorded even for unselected tabs, so a later report compares against that
                    // tab's latest count.
                    lastBadgeCount = subPage.getBadgeCount();
                }
            });
        }
    }

    public HomeNavigationSubPageDescriptor getSubPage(PageKey id) {
        return subPages.get(id);
    }


    public void setSelectedTab(GamesTab tab) {
        this.selectedTab = tab;
    }

    public GamesTab getSelectedTab() {
        return selectedTab;
    }

    @Override
    public void refresh() {
        super.refresh();
        // After super.refresh runs updateBadge, listeners also get onChanged.
        notifyChanged();
    }
}
