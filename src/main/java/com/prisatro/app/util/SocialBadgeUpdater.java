/*
 * Routes social broadcast events from the application's event dispatcher to one badge listener,
 * turning each event into a BadgeType, a value and two display flags. subscribeBadges registers
 * six broadcast listeners on the dispatcher, each bound to the given ListenerHolder.
 * notifyUnreadCount waits until core initialization has run, then reads the unread social
 * notification count and hands it to a listener that is held only weakly. Both methods return
 * without doing anything when the listener is null.
 */
package com.prisatro.app.util;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.NewCommentNotification;
import com.prisatro.corefacade.social.NewFriendsRequestNotification;
import com.prisatro.corefacade.social.NewRepostNotification;
import com.prisatro.corefacade.social.RefreshBadgeNotification;
import com.prisatro.corefacade.social.UpdateLikesNotification;

import java.lang.ref.WeakReference;

public class SocialBadgeUpdater {

    /**
     * Receives one badge update per event. The value is a real count for friend requests and
     * likes, and a fixed 1 for every other kind.
     */
    public interface BadgeListener {
        public void update(BadgeType badgeType, int value, boolean showNumberUpdateAnimation, boolean showInAppBanner);
    }

    public interface UnreadCountListener {
        public void onUnreadCount(int unreadCount);
    }

    /**
     * One constant per broadcast event type subscribed in subscribeBadges. Each anonymous listener
     * there reports exactly one of these.
     */
    public enum BadgeType {
        LikeFeed,
        FriendRequest,
        Comments,
        RefreshBadge,
        Repost,
        BirthdayReminderPush,
    }

    /**
     * Each anonymous listener casts the payload to the notification class for its event id and
     * forwards it to listener. Nothing is unsubscribed here; each registration is bound to holder.
     */
    public static void subscribeBadges(final BadgeListener listener, ListenerHolder holder) {
        if (listener == null) {
            return;
        }
        EventDispatcher eventDispatcher = TangoApplication.getInstance().getEventHandlerSet();
        eventDispatcher.addBroadcastListener(
            BroadcastEventTypeId.NEW_FRIENDS_REQUEST,
            new EventDispatcher.AbstractBroadcastListener(holder) {

                @Override
                public void onBroadcastEvent(BroadcastEventType payload) {
                    NewFriendsRequestNotification notification = NewFriendsRequestNotification.cast(payload);
                    // Friend requests pass the count from the notification, never animate the
                    // number and always ask for the in-app banner.
                    listener.update(BadgeType.FriendRequest, notification.count(), false, true);
                }
            }
        );
        eventDispatcher.addBroadcastListener(
            BroadcastEventTypeId.UPDATE_LIKES_NOTIFICATION,
            new EventDispatcher.AbstractBroadcastListener(holder) {

                @Override
                public void onBroadcastEvent(BroadcastEventType payload) {
                    UpdateLikesNotification notification = UpdateLikesNotification.cast(payload);
                    // The like badge value is the number of entries in the new-likes list,
                    // narrowed to int. A banner is requested only when the notification reports a
                    // new like.
                    listener.update(BadgeType.LikeFeed, (int)notification.getNewLikes().data().size(), false, notification.getHasNewLike());
                }
            }
        );

        eventDispatcher.addBroadcastListener(
            BroadcastEventTypeId.NEW_COMMENT_NOTIFICATION,
            new EventDispatcher.AbstractBroadcastListener(holder) {

                @Override
                public void onBroadcastEvent(BroadcastEventType payload) {
                    NewCommentNotification notification = NewCommentNotification.cast(payload);
                    // Comments always report 1, and the notification's merged flag decides whether
                    // the number-update animation plays.
                    listener.update(BadgeType.Comments, 1, notification.isMerged(), true);
                }
            }
        );

        eventDispatcher.addBroadcastListener(
                BroadcastEventTypeId.NEW_REPOST_NOTIFICATION,
                new EventDispatcher.AbstractBroadcastListener(holder) {

                    @Override
                    public void onBroadcastEvent(BroadcastEventType payload) {
                        NewRepostNotification notification = NewRepostNotification.cast(payload);
                        // Reposts follow the comment rule but never request a banner.
                        listener.update(BadgeType.Repost, 1, notification.isMerged(), false);
                    }
                }
        );

        eventDispatcher.addBroadcastListener(
            BroadcastEventTypeId.REFRESH_BADGE_NOTIFICATION,
            new EventDispatcher.AbstractBroadcastListener(holder) {

                @Override
                public void onBroadcastEvent(BroadcastEventType payload) {
                    RefreshBadgeNotification notification = RefreshBadgeNotification.cast(payload);
                    // The refresh badge reports 1 with no animation. The banner flag is copied
                    // from the notification.
                    listener.update(BadgeType.RefreshBadge, 1, false, notification.showInAppBanner());
                }
            }
        );

        eventDispatcher.addBroadcastListener(
                BroadcastEventTypeId.BIRTHDAY_REMINDER_PUSH_NOTIFICATION,
                new EventDispatcher.AbstractBroadcastListener(holder) {

                    @Override
                    public void onBroadcastEvent(BroadcastEventType payload) {
                        // The payload is not cast or read. A birthday reminder always reports 1
                        // with neither animation nor banner.
                        listener.update(BadgeType.BirthdayReminderPush, 1, false, false);
                    }
                }
        );
    }

    public static void notifyUnreadCount(UnreadCountListener listener) {
        if (listener == null) {
            return;
        }

        // Held weakly so the deferred runnable does not keep the listener alive. If the listener
        // is collected before the runnable runs, nothing is delivered.
        final WeakReference<UnreadCountListener> weakListener = new WeakReference<UnreadCountListener>(listener);
        TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                UnreadCountListener actualListener = weakListener.get();
                if (actualListener == null) {
                    return;
                }

                // Runs only after core initialization, so the TC service is queried once it is
                // ready.
                actualListener.onUnreadCount(AppServices.getInstance().getTCService().getUnreadSocialNotifCount());
            }
        });
    }
}
