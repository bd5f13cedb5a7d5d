/*
 * Describes the news page, whose badge reflects whether the social feed service wants the friends
 * timeline badged. Badge updates run after core initialization. They are triggered by updateBadge,
 * by the page becoming visible, and by timeline broadcast events subscribed in start. The static
 * createArguments helpers build the fragment's argument bundle.
 */
package com.prisatro.app.home.drawer.pages;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.navigation.fragment.HomeNavigationFragment;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.FeedSource;
import com.prisatro.corefacade.social.PostType;

public class NewsPage extends NavigationPageDescriptor {
    private ListenerHolder feedCallback;
    private EventDispatcher.AbstractBroadcastListener broadcastListener;

    public NewsPage(Context context, HomeNavigationPageController.NavigationPageId id) {
        super(context, id, R.drawable.ic_home_navigation_news, R.drawable.ic_home_navigation_news, SocialFeedFragment.class);
    }

    @Override
    public HomeNavigationFragment createFragment() {
        return new SocialFeedFragment();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.home_navigation_drawer_item_news);
    }

    public static Bundle createArguments(SocialFeedFragment.TriggerAction triggerAction, String caption, Uri... uris) {
        // Delegates with a null post type, so no type key is written.
        return createArguments(triggerAction, caption, null, uris);
    }

    public static Bundle createArguments(SocialFeedFragment.TriggerAction triggerAction, String caption, PostType postType, Uri... uris) {
        Bundle arguments = new Bundle();
        // Each key is written only when its value is present. A null action, an empty caption, a
        // null or zero-length uri array, or a null post type leaves that key out of the bundle.
        if (triggerAction != null) {
            arguments.putSerializable("KEY_PARAM_TRIGGER_ACTION", triggerAction);
        }

        if (!TextUtils.isEmpty(caption)) {
            arguments.putString("KEY_PARAM_CAPTION", caption);
        }

        if (uris != null && uris.length > 0) {
            arguments.putParcelableArray("KEY_PARAM_URI_ARRAY", uris);
        }

        if (postType != null) {
            // Stored as the enum's numeric SWIG value rather than the object.
            arguments.putInt("KEY_PARAM_TYPE", postType.swigValue());
        }

        return arguments;
    }

    private void scheduleBadgeUpdate(final boolean force) {
        TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                boolean isNewsBadged = AppServices.getInstance().getSocialFeedService().shouldBadgeTimeline(FeedSource.Friends);
                // Badged gives -2, otherwise 0. force doubles as the animate flag, so refreshes
                // triggered by broadcasts notify and animate even at an unchanged value.
                setBadgeCount(isNewsBadged ? -2 : 0, force, force);
            }
        });
    }

    @Override
    protected void updateBadge() {
        scheduleBadgeUpdate(false);
    }

    @Override
    public void start() {
        // broadcastListener doubles as a registered flag, so repeated start calls subscribe only
        // once.
        if (broadcastListener == null) {
            feedCallback = new ListenerHolder();
            broadcastListener = new EventDispatcher.AbstractBroadcastListener(feedCallback) {
                @Override
                public void onBroadcastEvent(BroadcastEventType event) {
                    scheduleBadgeUpdate(true);
                }
            };
            // Both event ids share one listener, and each event forces a badge refresh.
            TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.TIMELINE_REFRESHED, broadcastListener);
            TangoApplication.getInstance().getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.REFRESH_TIMELINE, broadcastListener);
        }
    }

    /**
     * Nothing is unregistered, so the broadcast subscription made in start persists after stop.
     */
    @Override
    public void stop() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // refresh the badge whenever the page becomes visible
        if (!hidden) {
            updateBadge();
        }
    }
}
