/*
 * Posts a system notification when the core broadcasts a birthday-reminder event for a friend.
 * register attaches a broadcast listener once, and that listener checks the remote config switch
 * and the user's preference before calling showNotification. showNotification drops muted or
 * blocked cases, then requests the friend's profile. showNotificationForProfile builds the
 * notification, decides on sound from a stored timestamp, attaches a launch intent and waits for
 * loadAvatar before posting. The shared instance holds the application context and one
 * ListenerHolder that tags both the broadcast listener and the profile requests, and every post
 * uses notification id 16, so a new reminder replaces the previous one.
 */
package com.prisatro.app.social;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.app.settings.toggles.BirthdayReminderPushPreference;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.ProfileStateHelper;
import com.prisatro.call_base.social.profile.ContactThumbnailLoader;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.EventDispatcher;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BirthdayReminderPushNotification;
import com.prisatro.corefacade.social.BroadcastEventType;
import com.prisatro.corefacade.social.BroadcastEventTypeId;
import com.prisatro.corefacade.social.NotificationMode;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.production.SplashScreen;
import com.prisatro.util.Log;

public class BirthdayReminderPushNotifier {
    /**
     * Eagerly created singleton; the private constructor makes getInstance the only way to reach
     * it.
     */
    private static final BirthdayReminderPushNotifier instance = new BirthdayReminderPushNotifier();

    /**
     * Guards register so a second call does not add a duplicate broadcast listener, and lets
     * unregister skip its work when register never ran.
     */
    private boolean registered = false;
    /**
     * Passed to the broadcast listener and used as the request tag of every profile lookup, so
     * both share one owner.
     */
    private ListenerHolder lifecycleToken = new ListenerHolder();

    private BirthdayReminderPushNotifier() {
    }

    public static BirthdayReminderPushNotifier getInstance() {
        return instance;
    }

    /**
     * Set by register and used as the Context for strings, system services and intents; it stays
     * null until register runs, so showNotification depends on register having been called first.
     */
    private TangoApplication appCore;

    public void register(TangoApplication app) {
        if (registered) {
            return;
        }
        registered = true;
        appCore = app;

        app.getEventHandlerSet().addBroadcastListener(BroadcastEventTypeId.BIRTHDAY_REMINDER_PUSH_NOTIFICATION, new EventDispatcher.AbstractBroadcastListener(lifecycleToken) {
            @Override
            public void onBroadcastEvent(BroadcastEventType broadcastEvent) {
                // Both the server-side config flag and the user's own toggle must be on; if either
                // is off, the event is dropped before any profile request.
                if (AppServices.getInstance().getConfigService().getConfigBirthdayReminderPushEnabled() && BirthdayReminderPushPreference.isBirthdayReminderPushEnabled()) {
                    BirthdayReminderPushNotification notification = BirthdayReminderPushNotification.cast(broadcastEvent);
                    showNotification(notification);
                }
            }
        });
    }

    public void unregister() {
        if (!registered) {
            return;
        }

        // Removes the reminder currently shown under the same id 16 that is used when posting.
        NotificationManager notificationManager = (NotificationManager)appCore.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(16);
    }

    public void showNotification(BirthdayReminderPushNotification notification) {
        if (notification == null) {
            return;
        }

        // Events in this mode produce nothing at all; the other modes still post, and only
        // GeneratePushAndSound may add sound.
        if (notification.notificationMode() == NotificationMode.DoNotGeneratePushNorSound) {
            return;
        }

        final String accountId = notification.friendAccountId();
        // The cached relation state is read once here and carried into the profile callback, where
        // isSelf picks the title wording.
        final ProfileStateHelper.ProfileState cachedState = ProfileStateHelper.stateForAccount(accountId);

        // Check if user is blocked
        if (cachedState.isBlocked) {
            return;
        }

        final long postId = notification.postId();
        final Context context = appCore;
        final NotificationMode notificationMode = notification.notificationMode();
        // Captures the values needed later, because the profile arrives through a callback rather
        // than as a return value.
        final ProfileRequestBuilder.ProfileListener profileListener = (profile, requestSucceed) ->
            showNotificationForProfile(accountId, cachedState, context, notificationMode, postId, profile, requestSucceed);

        // Data level 1 and image mask 0 are passed as given; executeLocalFirst lets a locally held
        // profile answer before any remote fetch.
        ProfileRequestBuilder
            .forAccountId(accountId)
            .setDataLevel(1)
            .setImageMask(0)
            .setProfileListener(profileListener)
            .withRequestTag(lifecycleToken)
            .executeLocalFirst();
        return;
    }

    private void showNotificationForProfile(String accountId, final ProfileStateHelper.ProfileState cachedState,
        final Context context, final NotificationMode notificationMode, final long postId,
        Profile profile, boolean userDataReceived) {
        // The listener may be handed a profile for another account, so it is matched against the
        // account from the event before anything is built.
        if (!TextUtils.equals(profile.userId(), accountId)) { // got profile for different account
            return;
        }

        String displayName = ProfileNames.getDisplayName(profile);

        // For the user's own account the title is just the display name; for anyone else it is the
        // formatted birthday-wish string with the name inserted.
        final String bigText = cachedState.isSelf ? displayName : context.getString(R.string.birthday_feed_wish, displayName);
        final String summeryText = context.getString(R.string.birthday_feed_happy_birthday_quoted);
        final String notifyText = context.getString(R.string.social_notification_birthday_wish, displayName);

        final NotificationCompat.Builder builder =  new NotificationCompat.Builder(context, NotificationChannels.getChannelId(TangoApplication.getNotificationManager()))
            .setContentTitle(bigText)
            .setContentText(summeryText)
            .setSmallIcon(R.drawable.ic_stat_notify_tango)
            .setTicker(notifyText)
            .setCategory("social")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Make sound based on setting and not frequent enough
        if (notificationMode == NotificationMode.GeneratePushAndSound) {

            final String PREFKEY_LAST_NONSILENT_NOTIFY_TIME = "com.prisatro.app.social.BirthdayReminderPushNotifier.lastnonsilentnotifytime";
            final long lastnonsilentnotifytime = GlobalPreferences.getLong(PREFKEY_LAST_NONSILENT_NOTIFY_TIME, 0L);
            final int silentInterval = AppServices.getInstance().getConfigService().getConfigBirthdayReminderPushSilentInterval();
            final long now = System.currentTimeMillis();
            // Sound is allowed only when more than silentInterval minutes have passed since the
            // last sounded reminder. For example, with an interval of 30 the gap must exceed
            // 1,800,000 ms, and a first-ever event passes because the stored time defaults to 0.
            final boolean doNotify = now - lastnonsilentnotifytime > silentInterval * 60 * 1000;

            if (doNotify) {
                builder.setSound(TangoUtils.getResourceUri(R.raw.new_message_tango));
                // The timestamp is saved only when sound is actually set, so silent posts do not
                // restart the quiet period.
                GlobalPreferences.putLong(PREFKEY_LAST_NONSILENT_NOTIFY_TIME, now);
            }
        }

        // Request code 0 and a zero post time and type are passed for every reminder; with
        // FLAG_CANCEL_CURRENT the pending intent is rebuilt each time, so a tap carries the latest
        // account and post id.
        PendingIntent intent = createWishIntent(context, 0, accountId, postId, 0L, 0);
        builder.setContentIntent(intent);

        final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        loadAvatar(context, profile, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                try {
                    TangoApplication.getInstance().setNotificationLargeIcon(builder, bitmap);
                    notificationManager.cancel(16);
                    notificationManager.notify(16, builder.build());

                    // Logged only after notify returns without throwing; any exception while
                    // setting the icon, building or posting is caught here and written to the
                    // verbose log instead of propagating.
                    AppServices.getInstance().getCoreLogger().logBirthdayReminderPushNotificaitonShowed();
                } catch (Exception e) {
                    Log.v("BirthdayReminderPushNotifier", "showSharePhotoNotificaiton: Exception e = " + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resolves the friend's avatar asynchronously and forwards it to the callback once the fetch
     * finishes, using the bundled default contact thumbnail when the fetch yields null.
     */
    protected void loadAvatar(Context context, Profile profile, final BitmapCallback callback) {
        new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap output) {
            }
        };
        ContactThumbnailLoader.fetchProfileBitmap(context, profile, new ContactThumbnailLoader.BitmapCallback() {
            @Override
            public boolean onFinish(@Nullable Bitmap output) {
                if (output != null) {
                    callback.onBitmapLoaded(output);
                } else {
                    Bitmap output1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_thumb_default);
                    callback.onBitmapLoaded(output1);
                }

                return true;
            }
        });
    }

    /**
     * Receives the avatar chosen by loadAvatar; showNotificationForProfile posts the notification
     * only from inside this callback.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap output);
    }

    /**
     * Builds the tap action that opens SplashScreen with the wish action, and with the account,
     * post id, post time and post type as extras; birthdayAccountType becomes the PendingIntent
     * request code.
     */
    private PendingIntent createWishIntent(Context context, int birthdayAccountType, String accountId, long postId, long postTime, int postType) {
        Intent intent = new Intent(context, SplashScreen.class);
        intent.putExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.contentpostid", accountId); // account ID of user who's birthday
        intent.putExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.postid", postId);
        intent.putExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.posttime", postTime);
        intent.putExtra("com.prisatro.app.social.BirthdayReminderPushNotifier.posttype", postType);
        intent.setAction("com.prisatro.app.social.BirthdayReminderPushNotifier.wish");
        return PendingIntent.getActivity(context, birthdayAccountType, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
