/*
 * Builds the home navigation page descriptors, keeps them in display order and relays their events
 * to registered NavigationListener objects. The constructor creates six descriptors, indexes them
 * by page id and filters a fixed order down to the ids present. Each ordered descriptor then gets
 * a listener that fans onChanged and onBadgeChanged out to every controller listener. onResume and
 * onPause start and stop the ordered descriptors, and setSelectedPageId tracks the current page.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.support.annotation.NonNull;

import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.notification.TaggedName;
import com.prisatro.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Controls the home navigation pages.
 */
public final class HomeNavigationPageController {

    /**
     * Identifies a navigation page by name and tag through TaggedName, plus a path string;
     * equality also compares the path.
     */
    public static final class NavigationPageId extends TaggedName implements Serializable {

        public static final NavigationPageId CHAT = new NavigationPageId("CHAT", "conversations", "chat");
        public static final NavigationPageId NEWS = new NavigationPageId("NEWS", "timeline", "feed");
        public static final NavigationPageId DISCOVERY = new NavigationPageId("DISCOVERY", "discovery", "discovery");
        public static final NavigationPageId STORE = new NavigationPageId("STORE", "shop", "store");
        public static final NavigationPageId CONTACT = new NavigationPageId("CONTACT", "contact", "contact");
        public static final NavigationPageId SOCIAL = new NavigationPageId("SOCIAL", "social", "social");
        public static final NavigationPageId LIVE = new NavigationPageId("LIVE", "live", "live");
        public static final NavigationPageId MOMENTS = new NavigationPageId("MOMENTS", "moments", "moments");

        public static final NavigationPageId LEADERBOARD = new NavigationPageId("LEADERBOARD", "", "");
        public static final NavigationPageId FOLLOWING = new NavigationPageId("FOLLOWING", "", "");

        private String path;

        private NavigationPageId(String name, String tag, String path) {
            super(name, tag);
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Requires the exact same class, then TaggedName equality, then equal paths, with two
            // null paths counting as equal.
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            NavigationPageId that = (NavigationPageId) o;

            return path != null ? path.equals(that.path) : that.path == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Mixes the path into the parent hash with the usual 31 multiplier, keeping hashCode
            // consistent with equals.
            result = 31 * result + (path != null ? path.hashCode() : 0);
            return result;
        }
    }

    public interface NavigationListener {
        /**
         * Invoked when content of navigation has changed.
         */
        void onChanged();

        /**
         * Invoked when the badge of the item
         * denoted by id is changed.
         */
        void onBadgeChanged(NavigationPageId id, boolean animate);

        /**
         * Invoked when selected item is changed
         */
        void onPageSelected(NavigationPageId pageId);
    }

    /**
     * Descriptors in display order; only these are given listeners and are started and stopped.
     */
    private ArrayList<NavigationPageDescriptor> descriptors;
    /**
     * Every created descriptor by id, including MOMENTS, which is absent from the ordered list.
     */
    private HashMap<NavigationPageId, NavigationPageDescriptor> descriptorsById;

    private ArrayList<NavigationListener> listeners;
    private NavigationPageId selectedPageId;

    public HomeNavigationPageController(Context context) {
        NavigationPageDescriptor news = new NewsPage(context, NavigationPageId.NEWS);
        NavigationPageDescriptor chat = new ChatPage(context, NavigationPageId.CHAT);
        NavigationPageDescriptor discover = new DiscoverPage(context, NavigationPageId.DISCOVERY);
        // This second instance is keyed by the MOMENTS id and shares the discovery preference key
        // with the DISCOVERY page.
        NavigationPageDescriptor moments = new DiscoverPage(context, NavigationPageId.MOMENTS);// MOMENTS uses the Discover page
        NavigationPageDescriptor store = new GamesPage(context, NavigationPageId.STORE);
        NavigationPageDescriptor live = new SocialLivePage(context, NavigationPageId.LIVE);


        descriptorsById = new HashMap<>();
        descriptorsById.put(news.getPageId(), news);
        descriptorsById.put(chat.getPageId(), chat);
        descriptorsById.put(discover.getPageId(), discover);
        descriptorsById.put(moments.getPageId(), moments);
        descriptorsById.put(store.getPageId(), store);
        descriptorsById.put(live.getPageId(), live);
        descriptors = new ArrayList<>();

        // With the six ids created here the result is NEWS, DISCOVERY, CHAT, STORE, LIVE. CONTACT
        // has no descriptor and MOMENTS is not in the fixed order, so descriptors holds five
        // pages.
        for (NavigationPageId it : Collections.unmodifiableList(orderedPageIds(descriptorsById))) {
            descriptors.add(descriptorsById.get(it));
        }

        listeners = new ArrayList<>();
        // No page is selected until setSelectedPageId is called.
        selectedPageId = null;

        for (final NavigationPageDescriptor desc : descriptors) {
            // Each listener reads the controller's listeners list at event time, so listeners
            // added later still receive events.
            desc.setListener(new NavigationPageDescriptor.Listener() {
                @Override
                public void onChanged() {
                    for (NavigationListener listener : HomeNavigationPageController.this.listeners) {
                        listener.onChanged();
                    }
                }

                @Override
                public void onBadgeChanged(NavigationPageDescriptor descriptor, boolean animate) {
                    for (NavigationListener listener : HomeNavigationPageController.this.listeners) {
                        // The descriptor is translated to its page id before reaching controller
                        // listeners.
                        listener.onBadgeChanged(descriptor.getPageId(), animate);
                    }
                }
            });
        }
    }

    private @NonNull
    List<NavigationPageId> orderedPageIds(final Map<NavigationPageId, NavigationPageDescriptor> descriptors) {
        // Fixed display order. Ids without a descriptor in the map are removed, and the rest keep
        // this relative order.
        List<NavigationPageId> ret = new ArrayList<NavigationPageId>(Arrays.asList(
                NavigationPageId.NEWS,
                NavigationPageId.DISCOVERY,
                NavigationPageId.CHAT,
                NavigationPageId.STORE,
                NavigationPageId.CONTACT,
                NavigationPageId.LIVE
        ));
        // remove entries that are not included in the descriptors
        for (Iterator<NavigationPageId> iterator = ret.iterator(); iterator.hasNext(); ) {
            if (!descriptors.containsKey(iterator.next())) {
                iterator.remove();
            }
        }

        return ret;
    }

    public boolean addListener(NavigationListener listener) {
        // A listener already present by equals is not added again, and false is returned.
        if (listeners.contains(listener)) {
            return false;
        }
        listeners.add(listener);
        return true;
    }

    public void onPause() {
        for (NavigationPageDescriptor desc : descriptors) {
            // Stops only the ordered descriptors; the MOMENTS page is never started or stopped
            // here.
            desc.stop();
        }
    }

    public void onVisibilityChanged(boolean appVisible) {
        // appVisible is not read; the call goes to a helper hook that does nothing.
        DiscoveryBadgeHelper.onDiscoveryVisibilityChanged();
    }

    public void onResume() {
        for (final NavigationPageDescriptor desc : descriptors) {
            // start runs now, while the badge refresh is deferred until core initialization has
            // finished.
            desc.start();
            TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
                @Override
                public void run() {
                    desc.updateBadge();
                }
            });
        }
    }

    public NavigationPageId getSelectedPageId() {
        return selectedPageId;
    }

    public void setSelectedPageId(NavigationPageId selectedPageId) {
        if (TangoApplication.DBG) {
            Log.d("Tango.HomeNavigationPageController", "setSelectedPageDescriptorId: " + this.selectedPageId + " -> " + selectedPageId);
        }
        // Reselecting the current page returns early, so listeners hear only real changes.
        if (TangoUtils.equal(selectedPageId, this.selectedPageId)) {
            return;
        }

        this.selectedPageId = selectedPageId;

        // Each listener gets onPageSelected followed by onChanged, in registration order.
        for (NavigationListener listener : listeners) {
            listener.onPageSelected(selectedPageId);
            listener.onChanged();
        }
    }

    /**
     * Returns the descriptor for the id, or null if the id is unknown.
     */
    public NavigationPageDescriptor getDescriptor(NavigationPageId id) {
        NavigationPageDescriptor ret = descriptorsById.get(id);
        // An unknown id, including CONTACT, LEADERBOARD or FOLLOWING, logs a warning and returns
        // null.
        if (ret == null) {
            Log.w("Tango.HomeNavigationPageController", "Unknown id=" + id + ", should be one from NavigationPageId class.");
        }
        return ret;
    }
}
