/*
 * Turns live-broadcast push events into a single system notification under NOTIFICATION_ID.
 * start() registers a broadcast listener. When both the live service flag and the user preference
 * allow it, the listener passes each event to showNotification. showNotification drops null,
 * silent-mode, blocked or own-account events, and events whose post is not a cached-or-fetched
 * live post. It then requests the author's profile local-first. buildNotification checks that the
 * profile matches, picks private or public texts, adds sound only for GeneratePushAndSound and
 * attaches a SplashScreen intent. It then loads the avatar and posts. requestHelper tags both the
 * broadcast listener and every profile request.
 */
package com.prisatro.app.live.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.toggles.LiveBroadcastPushPreference;
import com.prisatro.app.social.PostCache;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.LiveBroadcastPushNotification;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.social.NotificationMode;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostLive;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

/**
 * Shows a system notification for incoming live broadcast push events.
 */
public class LiveBroadcastPushNotifier {
    /**
     * These keys name the extras that createContentIntent puts on the SplashScreen intent, and
     * whatever reads that intent must use the same strings.
     */
    public static final String INTENT_EXTRA_CONTENT_POST_ID = "com.prisatro.app.live.LiveBroadcastPushNotifier.contentpostid";
    public static final String INTENT_EXTRA_POST_TIME = "com.prisatro.app.live.LiveBroadcastPushNotifier.posttime";
    public static final String INTENT_EXTRA_SESSION_ID = "com.prisatro.app.live.LiveBroadcastPushNotifier.sessionid";
    public static final String INTENT_EXTRA_MESSAGE_ID = "com.prisatro.app.live.LiveBroadcastPushNotifier.messageid";
    public static final String INTENT_EXTRA_THUMBNAIL_URL = "com.prisatro.app.live.LiveBroadcastPushNotifier.thumbnailUrl";
    public static final String INTENT_EXTRA_AUTHOR_FIRST_NAME = "com.prisatro.app.live.LiveBroadcastPushNotifier.authorFirstName";
    public static final String INTENT_EXTRA_AUTHOR_LAST_NAME = "com.prisatro.app.live.LiveBroadcastPushNotifier.authorLastName";
    public static final String INTENT_EXTRA_LIVE_STREAM_KIND = "com.prisatro.app.live.LiveBroadcastPushNotifier.liveStreamKind";
    public static final String INTENT_EXTRA_LIVE_URL = "com.prisatro.app.live.LiveBroadcastPushNotifier.liveUrl";
    public static final String INTENT_EXTRA_COMPLETE_URL = "com.prisatro.app.live.LiveBroadcastPushNotifier.completeUrl";
    public static final String INTENT_EXTRA_PREVIEW_URL = "com.prisatro.app.live.LiveBroadcastPushNotifier.previewUrl";
    public static final String INTENT_EXTRA_FEED_ID = "com.prisatro.app.live.LiveBroadcastPushNotifier.feedId";

    /**
     * Every broadcast shares this one id, so a new notification replaces the previous one, and
     * stop() cancels by it.
     */
    static final int NOTIFICATION_ID = 20;
    /**
     * Created eagerly when the class loads, and the constructor is private, so getInstance is the
     * only way to get one.
     */
    private static final LiveBroadcastPushNotifier instance = new LiveBroadcastPushNotifier();
    /**
     * Passed as the tag for both the broadcast listener and each profile request.
     */
    private ListenerHolder requestHelper = new ListenerHolder();
    private TangoApplication appHost;
    /**
     * After the first start() this stays true, so later start() calls register nothing more.
     */
    private boolean started = false;

    public static LiveBroadcastPushNotifier getInstance() {
        return LiveBroadcastPushNotifier.instance;
    }

    /**
     * showNotification uses appHost as its Context, so start() must run before any event or direct
     * showNotification call.
     */
    public void start(final TangoApplication app) {
        if (started) {
            return;
        }
        started = true;

        appHost = app;

        app.getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.LIVE_BROADCAST_PUSH_NOTIFICATION, new EventDispatcher.AbstractBroadcastListener(requestHelper) {
            @Override
            public void onBroadcastEvent(BroadcastEventType type) {
                // Both the service-side flag and the user's preference must be on; if either is
                // off, the event is dropped.
                if (AppServices.getInstance().getLiveService().isLiveBroadcastPushEnabled() && LiveBroadcastPushPreference.isLiveBroadcastPushEnabled()) {
                    final LiveBroadcastPushNotification live = LiveBroadcastPushNotification.cast(type);
                    showNotification(live);
                }
            }
        });
    }

    public void stop() {
        if (!started) {
            return;
        }
        final NotificationManager notificationManager = (NotificationManager) appHost.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(LiveBroadcastPushNotifier.NOTIFICATION_ID); // Remove notification for Live Broadcast Push
    }

    public void showNotification(final LiveBroadcastPushNotification live) {
        // A null event or the DoNotGeneratePushNorSound mode ends here, and no post lookup or
        // profile request is made.
        if (live != null && live.notificationMode() != NotificationMode.DoNotGeneratePushNorSound) {
            final String accountId = live.friendAccountId();

            final ProfileStateHelper.ProfileState profileState = ProfileStateHelper.stateForAccount(accountId);
            // No notification is shown for a blocked account or for the user's own broadcast.
            if (profileState.isBlocked || profileState.isSelf) {
                return;
            }
            long postId = live.postId();
            long msgId = 0L;  // when not know msgId, use 0
            SocialPost post = PostCache.getInstance().getCachedOrFetched(postId, msgId);
            // A missing post, or one of any type other than PostTypeLive, ends the flow silently.
            if (post != null && post.postType() == PostType.PostTypeLive) {
                final SocialPostLive postLive = AppServices.getInstance().getSocialFeedService().castToSocialPostLive(post);
                final Context context = appHost;
                final NotificationMode notificationMode = live.notificationMode();
                // The profile arrives asynchronously, so the lambda captures everything
                // buildNotification needs.
                ProfileRequestBuilder.ProfileListener listener = (profile, fromAddressBook) -> this.buildNotification(accountId, postLive, context, notificationMode, live, profile, fromAddressBook);
                ProfileRequestBuilder.forAccountId(accountId)
                    .setDataLevel(1)
                    .setImageMask(0)
                    .setProfileListener(listener)
                    .withRequestTag(requestHelper)
                    .executeLocalFirst();
            }
        }
    }

    private void buildNotification(final String accountId, final SocialPostLive post, final Context context, final NotificationMode notificationMode, final LiveBroadcastPushNotification live, final Profile profile, final boolean fromAddressBook) {
        // TextUtils.equals also treats two null ids as equal, so only a real mismatch returns
        // here.
        if (!TextUtils.equals(profile.userId(), accountId)) {
            // wrong profile
            return;
        }

        final String displayName = ProfileNames.getDisplayName(profile);

        final LiveStreamKind streamKind = post.getStreamKind();
        // PRIVATE and TICKET_PRIVATE put the name in both the content and the ticker. Public
        // streams use a fixed content text and name the broadcaster only in the ticker.
        final boolean isPrivate = (streamKind == LiveStreamKind.PRIVATE || streamKind == LiveStreamKind.TICKET_PRIVATE);
        final String contentText;
        final String tickerText;
        if (isPrivate) {
            contentText = context.getString(R.string.nc_started_private_broadcast, displayName);
            tickerText = contentText;
        } else {
            contentText = context.getString(R.string.public_live_push_notification_text);
            tickerText = context.getString(R.string.public_live_push_notification_ticker, displayName);
        }

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final android.support.v4.app.NotificationCompat.Builder notificationBuilder = new android.support.v4.app.NotificationCompat.Builder(context, NotificationChannels.getChannelId(notificationManager))
            .setContentTitle(displayName)
            .setContentText(contentText)
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setTicker(tickerText)
            .setCategory(Notification.CATEGORY_SOCIAL)
            .setPriority(Notification.PRIORITY_DEFAULT);

        // Sound is added only in this mode; GeneratePushNoSound-like modes that passed the earlier
        // filter get no setSound call here.
        if (notificationMode == NotificationMode.GeneratePushAndSound) {
            notificationBuilder.setSound(TangoUtils.getResourceUri(R.raw.new_message_tango));
        }

        final int messageId = live.messageId();
        // Passes seqno 0 and postTime 0, so the PendingIntent request code is always 0 and the
        // post-time extra is always 0.
        notificationBuilder.setContentIntent(createContentIntent(context, 0, messageId, profile, 0, post));

        // Posting waits for the bitmap callback, so notify happens after the avatar load finishes
        // rather than in this method.
        loadProfilePicture(context, profile, (bitmap) -> postNotification(notificationBuilder, notificationManager, bitmap));
    }

    /**
     * Cancelling the same id first removes any existing notification, so the new one is shown in
     * its place. Any exception is logged and passed to TangoUtils.assertInNonProduction(false)
     * instead of propagating.
     */
    private static void postNotification(android.support.v4.app.NotificationCompat.Builder notificationBuilder, NotificationManager notificationManager, Bitmap bitmap) {
        try {
            TangoApplication.getInstance().attachLargeIcon(notificationBuilder, bitmap);
            // Cancel Live Broadcast Push notification before showing it in the Notification Drawer.
            notificationManager.cancel(LiveBroadcastPushNotifier.NOTIFICATION_ID);

            notificationManager.notify(LiveBroadcastPushNotifier.NOTIFICATION_ID, notificationBuilder.build());
            AppServices.getInstance().getCoreLogger().logLiveBroadcastPushNotificaitonShowed();
        } catch (Exception e) {
            Log.v("LiveBroadcastPushNotifier", "showLiveBroadcastNotification: Exception e = " + e.toString());
            e.printStackTrace();
            TangoUtils.assertInNonProduction(false);
        }
    }

    private interface ProfilePictureCallback {
        void onProfilePictureReady(Bitmap bitmap);
    }

    private void loadProfilePicture(final Context context, final Profile profile, final ProfilePictureCallback callback) {
        // The loader's callback is routed through deliverPicture, which guarantees that the caller
        // always receives a non-null bitmap.
        ContactThumbnailLoader.fetchProfileBitmap(context, profile, (bitmap) -> deliverPicture(context, callback, bitmap));
    }

    // Falls back to the default contact thumbnail when no picture was loaded.
    private static boolean deliverPicture(final Context context, final ProfilePictureCallback callback, final Bitmap bitmap) {
        Bitmap profileBitmap = bitmap;

        if (profileBitmap == null) {
            final Resources resources = context.getResources();
            profileBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_contact_thumb_default);
        }

        callback.onProfilePictureReady(profileBitmap);

        // The return value goes back to fetchProfileBitmap's callback and is true in every case.
        return true;
    }

    private PendingIntent createContentIntent(final Context context, int seqno, int messageId, final @NonNull Profile profile, long postTime, final SocialPostLive post) {

        final Intent intent = new Intent(context, SplashScreen.class);
        // The content-post-id key carries the author's user id, not the post id; the post id goes
        // under INTENT_EXTRA_FEED_ID.
        intent.putExtra(INTENT_EXTRA_CONTENT_POST_ID, profile.userId());
        intent.putExtra(INTENT_EXTRA_POST_TIME, postTime);
        intent.putExtra(INTENT_EXTRA_SESSION_ID, post.sessionId());
        intent.putExtra(INTENT_EXTRA_MESSAGE_ID, messageId);
        intent.putExtra(INTENT_EXTRA_THUMBNAIL_URL, post.thumbnailUrl());
        intent.putExtra(INTENT_EXTRA_AUTHOR_FIRST_NAME, profile.firstName());
        intent.putExtra(INTENT_EXTRA_AUTHOR_LAST_NAME, profile.lastName());
        // Stream kind is stored as its int swigValue, so a reader must map the int back to a
        // LiveStreamKind.
        intent.putExtra(INTENT_EXTRA_LIVE_STREAM_KIND, post.getStreamKind().swigValue());
        intent.putExtra(INTENT_EXTRA_LIVE_URL, post.liveUrl());
        intent.putExtra(INTENT_EXTRA_COMPLETE_URL, post.vodUrl());
        intent.putExtra(INTENT_EXTRA_PREVIEW_URL, post.previewUrl());
        intent.putExtra(INTENT_EXTRA_FEED_ID, post.postId());
        intent.setAction("com.prisatro.app.live.LiveBroadcastPushNotifier.wish");

        final int requestCode = seqno;
        // The request code is fixed at 0, so FLAG_CANCEL_CURRENT cancels the previous
        // PendingIntent, and the notification carries only the latest extras.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private LiveBroadcastPushNotifier() {
    }
}
