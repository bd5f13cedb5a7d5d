/*
 * Builds a custom badged view for each tab of a messenger pager adapter and keeps badge counts and
 * titles in step with that adapter. The adapter must be set through setMessengerFragmentAdapter
 * before initialize, notifyChanged or the refresh callback do any work; each checks for it and,
 * when it is missing, asserts outside production and returns. initialize walks the adapter's
 * pages, dresses each existing TabLayout tab with an inflated view kept as the tab's tag, and then
 * registers a listener that marks a refreshed tab's badge as selected. An XML flag can mirror the
 * strip vertically, and each tab view is mirrored as well so its contents read upright.
 */
package com.prisatro.app;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.prisatro.app.widget.BadgedTabLayout;
import com.prisatro.app.widget.TabBadgedView;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.staging.R;

public class MessengerMainTabLayout extends BadgedTabLayout {
    /**
     * Source of titles, icons, tab items and badge values; null until setMessengerFragmentAdapter
     * is called.
     */
    private MessengerMainActivity.TabsAdapter pagerAdapter;
    /**
     * When true, both the layout and each tab view are scaled by -1 on Y, so the two flips cancel
     * out for the tab contents.
     */
    private final boolean flipped;

    public MessengerMainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessengerMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, com.prisatro.app.R.styleable.MessengerMainTabLayout, defStyleAttr, 0);
        // Index 0 is the first attribute of the MessengerMainTabLayout styleable; recycle must
        // follow once the value has been read.
        flipped = a.getBoolean(0, false);
        a.recycle();

        if (flipped) {
            setScaleY(-1);
        }
    }

    /**
     * Expects a TabLayout tab to exist at each adapter index already, since addTab only styles
     * getTabAt(i); a missing tab only triggers the non-production assertion.
     */
    public void initialize() {
        if (isAdapterMissing()) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            final CharSequence titleCharSeq = pagerAdapter.getPageTitle(i);
            final int iconId = pagerAdapter.getTabItem(i).getIconResId();

            addTab(titleCharSeq, iconId, i);
        }

        // The listener is registered after all tabs are styled, so a refresh callback finds a
        // tagged view at its position.
        pagerAdapter.setTabListener(new MessengerMainActivity.TabRefreshListener() {
            @Override
            public void onTabRefreshed(int tabPosition) {
                setBadgeSelected(tabPosition, true);
            }
        });
    }

    /**
     * Callers treat a true result as a signal to do nothing.
     */
    private boolean isAdapterMissing() {
        if (pagerAdapter == null) {
            TangoUtils.assertOnlyWhenNonProduction(false, "mPagerAdapter is not set! Call setupTabViews(MessengerMainActivity.TabsAdapter pagerAdapter) first!");
            return true;
        }
        return false;
    }

    public void setMessengerFragmentAdapter(final MessengerMainActivity.TabsAdapter adapter) {
        pagerAdapter = adapter;
    }

    /**
     * Despite its name, this does not add a tab: it styles the tab already at tabIndex with a
     * badged view, a tinted icon and its initial selection state.
     */
    private void addTab(@android.support.annotation.NonNull CharSequence title, int iconId, int tabIndex) {
        final TabLayout.Tab tab = getTabAt(tabIndex);
        if (tab != null) {
            final TabBadgedView tabBadgedView = createBadgedView()
                .setTitle(title.toString().toUpperCase());
            final MessengerMainActivity.TabItem tabItem = pagerAdapter.getTabItem(tabIndex);
            if (tabItem != null) {
                tabItem.configureTab(tab, tabBadgedView);
            }
            if (flipped) {
                tabBadgedView.setScaleY(-1.0f);
            }
            // Use ColorStateList
            final ColorStateList colors = getResources().getColorStateList(R.color.messenger_tab_layout_text_color);
            tabBadgedView.setTitleColor(colors);
            // The same view serves as the custom view and the tag; notifyChanged and
            // setBadgeSelected read it back through getTag.
            tab.setCustomView(tabBadgedView).setTag(tabBadgedView);
            Drawable icon = null;
            // Either a thrown exception or a null result falls back to getDrawable for the same
            // resource id.
            try {
                icon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), iconId, getContext().getTheme());
            } catch (Exception e) {
                // use alternative way to replace icon
                icon = getResources().getDrawable(iconId);
            }
            if (icon == null) {
                icon = getResources().getDrawable(iconId);
            }

            if (icon instanceof StateListDrawable) {
                // Do not tint if source is a StateListDrawable
            } else {
                // Mutating before wrapping keeps the tint from spreading to other drawables that
                // share this resource's constant state.
                icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(icon.mutate());
                android.support.v4.graphics.drawable.DrawableCompat.setTintList(icon, colors);
            }

            tab.setIcon(icon);
            // Copies the tab's current selection so that the tab which starts selected shows as
            // selected at once.
            tabBadgedView.setInitialSelection(tab.isSelected());
            tabBadgedView.setSelected(tab.isSelected());
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Tab at [" + tabIndex + "] is null!");
        }
    }

    @Override
    protected TabBadgedView createBadgedView() {
        return (TabBadgedView) LayoutInflater.from(getContext()).inflate(R.layout.tab_badged_icon_text_view, this, false);
    }

    public void notifyChanged() {
        if (isAdapterMissing()) return;
        // The loop is bounded by both counts; for example, 4 tabs and an adapter with 3 pages
        // updates indices 0 to 2 only.
        final int tabCount = Math.min(getTabCount(), pagerAdapter.getCount());
        for (int i = 0; i < tabCount; i++) {
            final TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                final TabBadgedView view = (TabBadgedView) tab.getTag();
                if (view != null) {
                    final int tabScrollPosition = pagerAdapter.getTabScrollPosition(i);
                    // Unlike setBadgeSelected, this refresh always passes false for the selection
                    // flag.
                    view.setBadgeCount(tabScrollPosition, false);
                    view.setTitle(pagerAdapter.getPageTitle(i));
                } else {
                    TangoUtils.assertOnlyWhenNonProduction(false, "TabBadgedView at [" + i +"] Tag is null!");
                }
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "Tab at [" + i +"] is null!");
            }
        }
    }

    /**
     * Its only caller here is the refresh listener, which passes true.
     */
    private void setBadgeSelected(int tabIndex, boolean isSelected) {
        if (isAdapterMissing()) return;
        final TabLayout.Tab tab = getTabAt(tabIndex);
        if (tab != null) {
            final TabBadgedView view = (TabBadgedView) tab.getTag();
            if (view != null) {
                final int tabScrollPos = pagerAdapter.getTabScrollPosition(tabIndex);
                view.setBadgeCount(tabScrollPos, isSelected);
            } else {
                TangoUtils.assertOnlyWhenNonProduction(false, "TabBadgedView at [" + tabIndex +"] Tag is null!");
            }
        } else {
            TangoUtils.assertOnlyWhenNonProduction(false, "Tab at [" + tabIndex +"] is null!");
        }
    }
}
