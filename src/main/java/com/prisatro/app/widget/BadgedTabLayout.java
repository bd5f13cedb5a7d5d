/*
 * Extends TabLayout so that tab selection and reselection are reported by position to an optional
 * OnTabBadgedSelectedListener, while a ViewPager attached through setupWithViewPager still follows
 * the selected tab. Both constructors install one anonymous tab listener. It forwards each select
 * or reselect event first to the position listener and then to a stored pager listener. Unselect
 * events go only to the pager listener. Either target may be null, and a null target is skipped.
 */
package com.prisatro.app.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * TabLayout that reports tab selection and reselection by position to an
 * {@link OnTabBadgedSelectedListener}, while still keeping an attached ViewPager in sync.
 */
public abstract class BadgedTabLayout extends TabLayout {
    /**
     * Stays null until setupWithViewPager runs, so before that call tab events never move a pager.
     */
    private TabLayout.ViewPagerOnTabSelectedListener viewPagerListener;

    public interface OnTabBadgedSelectedListener {
        void onTabSelected(int position);
        void onTabReselected(int position);
    }

    /**
     * Optional; while null, tab events still reach the pager listener.
     */
    private OnTabBadgedSelectedListener badgedSelectedListener;

    public BadgedTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerTabSelectedListener();
    }

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTabSelectedListener();
    }

    public void setOnTabBadgedSelectedListener(OnTabBadgedSelectedListener listener) {
        badgedSelectedListener = listener;
    }

    /**
     * The anonymous listener reads both fields at each event, not at registration, so listeners
     * set later still receive events.
     */
    private void registerTabSelectedListener() {
        setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (badgedSelectedListener != null) {
                    badgedSelectedListener.onTabSelected(tab.getPosition());
                }
                if (viewPagerListener != null) {
                    viewPagerListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (viewPagerListener != null) {
                    viewPagerListener.onTabUnselected(tab);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (badgedSelectedListener != null) {
                    badgedSelectedListener.onTabReselected(tab.getPosition());
                }
                if (viewPagerListener != null) {
                    viewPagerListener.onTabReselected(tab);
                }
            }
        });
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Once this is stored, the forwarding listener passes every tab event on, and each
        // selection switches the pager to the tab's page.
        viewPagerListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager);
        // install our own listener again; it forwards tab events to the pager listener
        registerTabSelectedListener();
    }

    /*
     * Creates the badged view for a tab. Subclasses can override this to use a custom TabBadgedView.
     */
    protected TabBadgedView createBadgedView() {
        return TabBadgedView.inflate2(getContext());
    }
}
