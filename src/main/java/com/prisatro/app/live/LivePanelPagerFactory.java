/*
 * Wires a ViewPager so that page changes reach the bottom panel. Leaving for page 0 hides the
 * keyboard and calls onHidden, and returning to page 1 calls onShown. The panel is created eagerly
 * so the caller gets it back at once and the page listener closes over that same instance.
 */
package com.prisatro.app.live;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.prisatro.app.util.Provider;

public abstract class LivePanelPagerFactory {

    /**
     * Builds a two-page pager and returns the panel on page 1. Page 0 is an empty fragment (the
     * announcer's contact list page is not in this tree).
     */
    public static LiveBottomPanel createBottomPanel(@NonNull android.support.v4.app.FragmentManager fragmentManager,
            @NonNull ViewPager viewPager, Provider<LiveBottomPanel> panelProvider, boolean isAnnouncer) {

        android.support.v4.app.FragmentPagerAdapter adapter = new android.support.v4.app.FragmentPagerAdapter(fragmentManager) {

            @Override
            public Fragment getItem(int i) {
                if (i == 0) {
                    return new Fragment();
                } else {
                    // FragmentPagerAdapter calls getItem only when no fragment for the position is
                    // already in the FragmentManager, so a reattached page does not trigger
                    // another panelProvider.get().
                    return panelProvider.get();
                }
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        viewPager.setAdapter(adapter);
        // Page 1 shows first. With only two pages, an offscreen limit of 1 keeps both alive at any
        // time.
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(1);

        // Instantiate the panel page right away so it can be returned to the caller
        final LiveBottomPanel bottomPanel = (LiveBottomPanel) adapter.instantiateItem(viewPager, 1);
        adapter.finishUpdate(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // getCount is 2, so 0 and 1 are the only positions this can receive.
                if (position == 0) {
                    bottomPanel.hideKeyboard();
                    bottomPanel.onHidden();
                } else if (position == 1) {
                    bottomPanel.onShown();
                }
            }
        });

        return bottomPanel;
    }
}
