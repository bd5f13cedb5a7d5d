/*
 * Drives two push notifiers end to end. Each receives a notification object and posts an Android
 * notification. The tap helper reads that notification from the NotificationManager of the context
 * the notifier keeps, follows its content intent to the splash screen and returns the screen the
 * splash starts next. The @Before method installs a facade with stub services: any profile
 * resolves to Ann, any cached post is a live post, and ignoreNotification calls are recorded. The
 * birthday test expects the comments screen on the friend's post; the live test expects the player
 * on the stream and an acknowledged push.
 */
package com.prisatro.app.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity;
import com.prisatro.app.live.broadcast.LiveBroadcastPushNotifier;
import com.prisatro.app.live.model.StreamData;
import com.prisatro.corefacade.social.LiveStreamKind;
import com.prisatro.corefacade.social.BirthdayReminderPushNotification;
import com.prisatro.corefacade.social.LiveBroadcastPushNotification;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.social.SocialFeedService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.social.SocialPostLive;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.NotificationMode;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.production.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Friends' push notifications: a birthday reminder opens the post to wish on; a friend going live opens the stream. */
@RunWith(RobolectricTestRunner.class)
public class FriendPushNotifiersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Message ids passed to ignoreNotification, in call order.
     */
    private final List<Integer> acknowledged = new ArrayList<>();

    @Before
    public void sameProcess() {
        // Lets the native library be found on the JVM's library path.
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        TangoApplication.getInstance();
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public ProfileService getProfileService() {
                return new ProfileService(1, false) {
                    @Override
                    public Profile getProfile(int requestId, String id, GetFlag flag, ProfileDataLevel level, int force, boolean refresh, boolean out, boolean deleted) {
                        return new Profile(1, false) {
                            @Override public boolean isDataReturned() { return true; }
                            @Override public boolean isBlocked() { return false; }
                            @Override public String userId() { return id; }
                            @Override public String firstName() { return "Ann"; }
                            @Override public String lastName() { return ""; }
                        };
                    }
                };
            }

            @Override
            public SocialFeedService getSocialFeedService() {
                return new SocialFeedService(1, false) {
                    @Override
                    public SocialPost getCachedPost(long postId, long localTime) {
                        return new SocialPost(1, false) {
                            @Override public long postId() { return postId; }
                            @Override public long localTime() { return localTime; }
                            @Override public PostType postType() { return PostType.PostTypeLive; }
                        };
                    }

                    @Override
                    public SocialPostLive castToSocialPostLive(SocialCallBackDataType post) {
                        return new SocialPostLive(1, false) {
                            @Override public long postId() { return 88; }
                            @Override public LiveStreamKind getStreamKind() { return LiveStreamKind.PUBLIC; }
                            @Override public String sessionId() { return "session-9"; }
                        };
                    }
                };
            }

            @Override
            public RelationService getRelationService() {
                return new RelationService(1, false) {
                    // Records the id it is given, which is how acknowledgement of the push is
                    // observed.
                    @Override public void ignoreNotification(int id, boolean ignore) { acknowledged.add(id); }
                };
            }
        });
    }

    /** The notification posted under the id, through the app the notifier was started with; tapping it opens the splash screen, which opens the next screen. */
    private Intent tap(Object notifier, String appField, int id) {
        // Advances the main-looper clock by a minute, running delayed tasks too, so a notification
        // posted after a delay is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // Reads the notifier's stored context by field name, which differs per notifier: appCore
        // for the birthday notifier and appHost for the live one.
        Context host = ReflectionHelpers.getField(notifier, appField);
        Notification posted = shadowOf((NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
        // The notification's PendingIntent targets the splash screen, not the final screen, so the
        // splash is started with it to see where it leads.
        Intent splash = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity the splash starts next is the screen the notification leads to.
        return shadowOf(opened).getNextStartedActivity();
    }

    @Test
    public void birthdayReminderOpensTheFriendsPost() {
        BirthdayReminderPushNotifier notifier = BirthdayReminderPushNotifier.getInstance();
        // The birthday notifier is wired with register, while the live notifier is wired with
        // start.
        notifier.register((TangoApplication) app);
        notifier.showNotification(new BirthdayReminderPushNotification(1, false) {
            @Override public NotificationMode notificationMode() { return NotificationMode.GeneratePushButNoSound; }
            @Override public String friendAccountId() { return "ann"; }
            @Override public long postId() { return 77; }
        });

        // 16 is the notification id the birthday notifier posts under.
        Intent comments = tap(notifier, "appCore", 16);
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        PostDetailArgs args = PostDetailArgs.fromIntent(comments);
        assertEquals("ann", args.getPosterId());
        // The comments screen gets the friend's account id as the poster and the reminder's post
        // id.
        assertEquals(77, args.getPostId());
    }

    @Test
    public void friendIsLiveOpensTheStreamAndAcknowledgesThePush() {
        LiveBroadcastPushNotifier notifier = LiveBroadcastPushNotifier.getInstance();
        notifier.start((TangoApplication) app);
        notifier.showNotification(new LiveBroadcastPushNotification(1, false) {
            @Override public NotificationMode notificationMode() { return NotificationMode.GeneratePushAndSound; }
            @Override public String friendAccountId() { return "ann"; }
            @Override public long postId() { return 88; }
            @Override public int messageId() { return 5; }
        });

        // 20 is the notification id the live notifier posts under.
        Intent player = tap(notifier, "appHost", 20);
        assertEquals(LiveBroadcastPlayerActivity.class.getName(), player.getComponent().getClassName());
        // The session id comes from the castToSocialPostLive stub, and feedId from its post id 88.
        assertEquals("session-9", ((StreamData) player.getParcelableExtra("extra_stream_data")).getSessionId());
        assertEquals(88, player.getLongExtra("feedId", 0));
        // The push's message id 5 reaches ignoreNotification exactly once.
        assertEquals("[5]", acknowledged.toString());
    }
}
