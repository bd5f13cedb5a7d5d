/*
 * Base for one home navigation page. Subclasses supply the fragment, title, badge logic and start
 * and stop hooks, while this class stores the badge count and reports changes to a single
 * Listener. Subclasses compute a value in updateBadge and pass it to setBadgeCount, which notifies
 * the listener only when the value differs or the caller forces it. Values used by the pages shown
 * are 0, -1 for chat, -2 for news, -4 for discovery and live, and -3 for unset.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.notification.TaggedName;
import com.prisatro.util.Log;

public abstract class NavigationPageDescriptor {
    public interface Listener {
        void onChanged();

        void onBadgeChanged(NavigationPageDescriptor descriptor, boolean animate);
    }

    private Context m_context;
    /**
     * Only one listener is kept: setListener replaces any earlier one, and null silences
     * notifications.
     */
    private Listener m_listener;
    private final HomeNavigationPageController.NavigationPageId m_descriptorId;
    private final String m_fragmentName;
    private int m_iconResId;
    private int m_selectedIconResId;
    // -3 marks a badge count that has not been set yet
    private int m_badgeCount = -3;

    public NavigationPageDescriptor(Context context, HomeNavigationPageController.NavigationPageId id, int iconResId, int selectedIconResId, Class<? extends Fragment> mFragmentClass) {
        m_context = context;
        m_descriptorId = id;
        m_iconResId = iconResId;
        m_selectedIconResId = selectedIconResId;
        // Only the simple class name is kept, not the class.
        m_fragmentName = mFragmentClass.getSimpleName();
    }

    protected Context getContext() {
        return m_context;
    }

    public void setListener(Listener listener) {
        m_listener = listener;
    }

    abstract public void start();

    abstract public void stop();

    public final HomeNavigationPageController.NavigationPageId getPageId() {
        return m_descriptorId;
    }

    /**
     * Whenever descriptor's fragment is changed (hidden or revealed), this method should be invoked
     * and descriptor should process the new state.
     */
    public void onHiddenChanged(boolean hidden) {
        // default implementation is no-op
    }

    abstract public HomeNavigationFragment createFragment();

    /**
     * Updates current badge counter and invokes {@link #setBadgeCount(int, boolean, boolean)}.
     */
    abstract protected void updateBadge();

    /**
     * Refresh navigation content and invoke listener.
     */
    public void refresh() {
        updateBadge();
    }

    /**
     * Apply the new badge value.
     *
     * @param newValue new badge value
     * @param force    if yes, force performing update
     */
    protected final void setBadgeCount(int newValue, boolean force, boolean animate) {
        // An unchanged value is dropped unless forced. With the count at 0, setBadgeCount(0, true,
        // false) still notifies the listener without animation.
        if (m_badgeCount == newValue && !force) {
            return;
        }

        if (TangoApplication.DBG) {
            Log.d("Tango.HomeNavigationPageDescriptor", "setBadgeCount: id=" + getPageId() + " count=" + newValue);
        }

        // Stored before the listener is called, so the listener sees the new value through
        // getBadgeCount.
        m_badgeCount = newValue;

        if (m_listener != null) {
            m_listener.onBadgeChanged(this, animate);
        }
    }

    protected void notifyChanged() {
        if (m_listener != null) {
            m_listener.onChanged();
        }
    }

    public final int getBadgeCount() {
        if (m_badgeCount == -3) {
            // For an unset count the update is deferred until core initialization, and the method
            // still returns -3 now. If updateBadge leaves the count unset, the deferred task
            // throws.
            TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
                @Override
                public void run() {
                    updateBadge();
                    if (m_badgeCount == -3) {
                        throw new IllegalStateException("getBadgeCount() was called, you should have called setBadgeCount with a value other than BadgeSpecialValues.UNKNOWN");
                    }
                }
            });
        }

        return m_badgeCount;
    }

    public abstract String getTitle();

    /**
     * Base for keys that name sub pages within a page, such as the games tab.
     */
    public abstract static class PageKey extends TaggedName {
        protected PageKey(String name, String tag) {
            super(name, tag);
        }
    }
}
