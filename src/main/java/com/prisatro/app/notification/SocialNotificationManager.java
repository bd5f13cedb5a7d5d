/*
 * Shows brief in-app banners for winks, follows, friend requests, mutual favorites, post likes and
 * comments, then removes them after five seconds. Each onX method except onFriendRequest returns
 * at once when the app is not in the foreground. Otherwise it loads the sender's profile through
 * NotificationHelper. In the callback it builds a PendingIntent with the inner
 * SocialIntentFactory, shows the banner through PushMsgNotifier under a fixed id and schedules a
 * cancel of that id. showLatestNotification feeds the newest entry of the relation service's
 * notification list into the matching onX method. The singleton's Handler, suppressed flag and the
 * factory's request-code set are shared by all calls.
 */
package com.prisatro.app.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.prisatro.app.PushMsgNotifier;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.CommentsActivity;
import com.prisatro.app.social.PostDetailArgs;
import com.prisatro.app.social.feeds.SocialPostUtils;
import com.prisatro.app.social.util2.RepostTextFormatter;
import com.prisatro.app.social.notifications.CommentNotificationExtras;
import com.prisatro.app.social.notifications.LikeNotificationExtras;
import com.prisatro.app.social.notifications.NotificationHelper;
import com.prisatro.app.social.notifications.NotificationKind;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.social.CommentNotification;
import com.prisatro.corefacade.social.DiscoveryMutualFavoriteNotification;
import com.prisatro.corefacade.social.FriendRequest;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.LikePostNotification;
import com.prisatro.corefacade.social.LikeProfileNotification;
import com.prisatro.corefacade.social.NotificationVec;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.corefacade.util.LongLongVector;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.AppStatus;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.util.HashSet;
import java.util.Set;

public class SocialNotificationManager {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static SocialNotificationManager instance;
    private static final String TAG = "b";

    /**
     * How long a banner stays up before scheduleCancel removes it.
     */
    private final int delayMs = 5000;
    /**
     * Created with the singleton, so it binds to the Looper of the thread that first calls
     * getInstance; every delayed cancel runs on that thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Changed only through setSuppressed; isSuppressed also reports true whenever AppStatus says
     * the app is not active.
     */
    private boolean suppressed = false;
    /**
     * One factory per manager, so its set of used request codes lasts as long as the singleton.
     */
    private SocialIntentFactory intentFactory = new SocialIntentFactory();
    /**
     * Passed to every NotificationHelper.loadProfileAndNotify call made here.
     */
    private ListenerHolder socialSource = new ListenerHolder();

    /**
     * Two groups of three string ids, handed to RepostTextFormatter.formatRepostText in onComment
     * along with the commenter count and the own-post flag, which choose the wording there.
     */
    private final RepostTextFormatter.RepostStrings commentStringIds = new RepostTextFormatter.RepostStrings(
        new int[] {
            R.string.nc_commented_on_your_post,
            R.string.social_notification_two_people_comments_on_your_post,
            R.string.social_notification_more_than_two_people_comments_on_your_post
        },
        new int[] {
            R.string.social_notification_comments_on_someones_post,
            R.string.social_notification_two_people_comments_on_someones_post,
            R.string.social_notification_more_than_two_people_comments_on_someones_post
        }
    );

    public static SocialNotificationManager getInstance() {
        if (instance == null) {
            instance = new SocialNotificationManager();
        }
        return instance;
    }

    /**
     * Every intent, resource lookup and system service here goes through the application context
     * from TangoApplication, not an activity.
     */
    private Context getContext() {
        return TangoApplication.getInstance().getApplicationContext();
    }

    /**
     * True only on Lollipop or newer when the config flag is set; a missing flag counts as false.
     * NotificationPriority and showLatestNotification both depend on this result.
     */
    public boolean isInAppBannerEnabled() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.inapp_banners.m.enabled", false);
    }

    /**
     * Either the manual flag or an inactive AppStatus is enough to report suppression.
     */
    public boolean isSuppressed() {
        return suppressed || !AppStatus.isActive();
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    /**
     * Each call posts its own runnable and none is removed. If the same id is shown twice within
     * five seconds, the first timer cancels the second banner early.
     */
    private void scheduleCancel(final int id) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                cancelNotification(id);
            }
        }, delayMs);
    }

    /**
     * Ids that TCNotificationManager claims are cancelled through it; any other id is cancelled
     * directly on the system NotificationManager, without a tag.
     */
    public void cancelNotification(int id) {
        if (TCNotificationManager.isOwnedId(id)) {
            TCNotificationManager.cancelNotification(id, getContext());
        } else {
            NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
        }
    }

    /**
     * Any state other than foreground, the initial state included, counts as background.
     */
    private boolean isAppInBackground() {
        return TangoApplication.getInstance().getAppRunningState() != TangoApplication.AppState.APP_STATE_FOREGROUND;
    }

    /**
     * BILogger's UI context, passed as the local user value of every BI bundle built here.
     */
    private String getLocalUserId() {
        return BILogger.getInstance().getUiContext();
    }

    /**
     * Skipped unless the app is in the foreground. The banner is built only when the loaded
     * profile's userId equals the requested one, so a callback with another profile shows nothing.
     */
    public void onWink(final long timestamp, final String userId) {
        if (isAppInBackground()) {
            return;
        }

        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                final SessionMessages.Contact contact = ProfileNames.toContact(profile);
                if (userId.equals(profile.userId())) {
                    // userId becomes the conversation id and the contact hash the account id. With
                    // no message id and reply false, the intent uses ACTION_VIEW.
                    PendingIntent notIntent = intentFactory.buildProfileIntent(userId, contact.hash, null,
                            false, BILogger.getInAppBannerReplyBundle(BILogger.WINK_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), null));
                    String winkString = getContext().getResources().getString(R.string.nc_wink);

                    // Shown under id 31, the same id passed to scheduleCancel below, so the banner
                    // goes away five seconds later.
                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            31, notIntent, null, winkString, 0, timestamp,
                            ProfileNames.getDisplayName(profile), winkString,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.WINK_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(31);
                }
            }
        });
    }

    /**
     * Same flow as onWink, with the follow string, the new-favorite BI type and id 32.
     */
    public void onFollow(final long timestamp, final String userId) {
        if (isAppInBackground()) {
            return;
        }

        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                final SessionMessages.Contact contact = ProfileNames.toContact(profile);
                if (userId.equals(profile.userId())) {
                    PendingIntent notIntent = intentFactory.buildProfileIntent(userId, contact.hash, null,
                            false, BILogger.getInAppBannerReplyBundle(BILogger.NEW_FAVORITE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), null));
                    String followString = getContext().getResources().getString(R.string.started_following_you);

                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            32, notIntent, null, followString, 0, timestamp,
                            ProfileNames.getDisplayName(profile), followString,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.NEW_FAVORITE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(32);
                }
            }
        });
    }

    /**
     * Unlike the other handlers, this one has no background check, so it also shows a banner when
     * the app is not in the foreground. NotificationPriority gives its id 36 priority 1 in that
     * case when banners are enabled.
     */
    public void onFriendRequest(final long timestamp, final String userId) {
        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                final SessionMessages.Contact contact = ProfileNames.toContact(profile);
                if (userId.equals(profile.userId())) {
                    PendingIntent notIntent = intentFactory.buildProfileIntent(userId, contact.hash, null,
                            false, BILogger.getInAppBannerReplyBundle(BILogger.CHAT_REQUEST_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), null));
                    String friendRequestString = getContext().getResources().getString(R.string.nc_friend_request_def_text);

                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            36, notIntent, null, friendRequestString, 0, timestamp,
                            ProfileNames.getDisplayName(profile), friendRequestString,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.CHAT_REQUEST_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(36);
                }
            }
        });
    }

    /**
     * Same flow as onWink, with the mutual-favorite string and BI type and id 33.
     */
    public void onMutualFavorite(final long timestamp, final String userId) {
        if (isAppInBackground()) {
            return;
        }

        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                final SessionMessages.Contact contact = ProfileNames.toContact(profile);
                if (userId.equals(profile.userId())) {
                    String mutualFavorite = getContext().getResources().getString(R.string.social_disco2_add_to_favorite_both_favorited_notification);
                    PendingIntent notIntent = intentFactory.buildProfileIntent(userId, contact.hash, null,
                            false, BILogger.getInAppBannerReplyBundle(BILogger.MUTUAL_FAVORITE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), null));
                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            33, notIntent, null, mutualFavorite, 0, timestamp,
                            ProfileNames.getDisplayName(profile), mutualFavorite,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.MUTUAL_FAVORITE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(33);
                }
            }
        });
    }

    /**
     * The intent opens the liked post's comments instead of a profile. buildLikeIntent returns
     * null for a null notification, and that null is still handed to showProfileNotification. Uses
     * id 34.
     */
    public void onLikePost(final long timestamp, final String userId, final LikePostNotification notification) {
        if (isAppInBackground()) {
            return;
        }

        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                if (userId.equals(profile.userId())) {
                    String likeYourPostString = getContext().getResources().getString(R.string.social_notification_like_your_post);
                    PendingIntent notIntent = intentFactory.buildLikeIntent(notification, BILogger.getInAppBannerReplyBundle(BILogger.LIKE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), "banner"));
                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            34, notIntent, null, likeYourPostString, 0, timestamp,
                            ProfileNames.getDisplayName(profile), likeYourPostString,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.LIKE_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(34);
                }
            }
        });
    }

    /**
     * Post author, commenter count and own-post flag are read before the profile load starts, so
     * the callback uses the values as they were at call time.
     */
    public void onComment(final long timestamp, final String userId, final CommentNotification notification) {
        if (isAppInBackground()) {
            return;
        }

        final Profile postAuthor = notification.postAuthor();
        // Counts the profiles in the notification's list, narrowed from a long to an int.
        final int commentCount = (int) notification.profileList().data().size();
        // A missing post author counts as the user's own post. Otherwise the author's id is
        // compared with the account id, and TextUtils.equals treats two nulls as equal.
        final boolean isOwnCaptured = postAuthor == null ? true : TextUtils.equals(ProfileManager.getInstance().getAccountId(), postAuthor.userId());
        final String authorName = ProfileNames.getDisplayName(postAuthor);

        NotificationHelper.loadProfileAndNotify(socialSource, userId, new NotificationHelper.ProfileConsumer() {
            @Override
            public void accept(Profile profile) {
                if (userId.equals(profile.userId())) {
                    String commentsText = RepostTextFormatter.formatRepostText(getContext(), commentStringIds, commentCount, isOwnCaptured, authorName, null);

                    // buildCommentIntent returns null when the notification has no comment ids or
                    // timestamps; that null is still passed on to showProfileNotification under id
                    // 35.
                    PendingIntent notIntent = intentFactory.buildCommentIntent(notification, BILogger.getInAppBannerReplyBundle(BILogger.COMMENT_TYPE, getLocalUserId(), userId, BILogger.getAccountId2(), "banner"));
                    PushMsgNotifier.showProfileNotification(getContext(), profile,
                            35, notIntent, null, commentsText, 0, timestamp,
                            ProfileNames.getDisplayName(profile), commentsText,
                            "social",
                            PushMsgNotifier.SoundMode.SOUND_AND_VIBRATE,
                            BILogger.getInAppBannerReceivedBundle(BILogger.COMMENT_TYPE, getLocalUserId(), userId, BILogger.getAccountId2()));

                    scheduleCancel(35);
                }
            }
        });
    }

    /**
     * Does nothing unless in-app banners are enabled. Only the first entry of the list is used. It
     * is replayed with the current time, not its own, through the same onX methods, so their
     * foreground checks still apply.
     */
    public static void showLatestNotification() {
        if (!SocialNotificationManager.getInstance().isInAppBannerEnabled())
            return;

        RelationService relationService = AppServices.getInstance().getRelationService();
        // Passes the profile service's default request id and GetFlag.Auto; data() unwraps the
        // returned result into the vector.
        NotificationVec vec = relationService.getNotificationList(AppServices.getInstance().getProfileService().getDefaultRequestId(), GetFlag.Auto, -1).data();

        // An empty list shows nothing.
        if (!vec.isEmpty()) {
            NotificationKind kind = NotificationKind.fromNotification(vec.get(0));
            switch (kind) {
                case LIKE_PROFILE:
                    LikeProfileNotification winkNotification = LikeProfileNotification.cast(vec.get(0), relationService);
                    SocialNotificationManager.getInstance().onWink(System.currentTimeMillis(), winkNotification.userId());
                    break;
                case LIKE_POST:
                    LikePostNotification likePostNotification = LikePostNotification.cast(vec.get(0), relationService);
                    // The liker's id comes from the notification's own profile.
                    SocialNotificationManager.getInstance().onLikePost(System.currentTimeMillis(), likePostNotification.profile().userId(), likePostNotification);
                    break;
                case COMMENT:
                    CommentNotification commentNotification = CommentNotification.cast(vec.get(0), relationService);
                    // The first profile in the comment's list is taken as the commenter, so that
                    // list must not be empty here.
                    SocialNotificationManager.getInstance().onComment(System.currentTimeMillis(), commentNotification.profileList().data().get(0).userId(), commentNotification);
                    break;
                case MUTUAL_FAVORITES:
                    DiscoveryMutualFavoriteNotification discoveryFavoriteNotification = DiscoveryMutualFavoriteNotification.cast(vec.get(0), relationService);
                    SocialNotificationManager.getInstance().onMutualFavorite(System.currentTimeMillis(), discoveryFavoriteNotification.userId());
                    break;
                case FRIEND_REQUEST:
                    FriendRequest friendRequest = relationService.castToFriendRequest(vec.get(0));
                    // A request whose context begins with the CONTEXT_DISC_FAV prefix shows the
                    // follow banner (id 32); any other request shows the friend-request banner (id
                    // 36).
                    if (friendRequest.context().startsWith(FriendRequest.getCONTEXT_DISC_FAV())) {
                        SocialNotificationManager.getInstance().onFollow(System.currentTimeMillis(), friendRequest.userId());
                    }
                    else {
                        SocialNotificationManager.getInstance().onFriendRequest(System.currentTimeMillis(), friendRequest.userId());
                    }
                    break;
                // Any other kind is ignored.
                default:
                    break;
            }
        }
    }

    /**
     * An inner class so it can use the outer getContext. All three builders share one activeIds
     * set, which toPendingIntent uses to pick PendingIntent flags.
     */
    private class SocialIntentFactory {
        private Set<Integer> activeIds = new HashSet<>();

        /**
         * conversationId and accountId must be non-null. With their hashes c and a, no msgId and
         * reply false, the code is ((17 + c) * 23 + a) * 31 * 2. So c = 1 and a = 2 give 416, then
         * 12896, then 25792; overflow wraps.
         */
        public PendingIntent buildProfileIntent(String conversationId, String accountId, Integer msgId, boolean reply, Bundle intentBundle) {
            int hashCode = 17;
            hashCode += conversationId.hashCode();
            hashCode = 23 * hashCode + accountId.hashCode();
            hashCode = 31 * hashCode + (msgId != null ? msgId : 0);
            hashCode = 2 * hashCode + (reply ? 1 : 0);

            Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(getContext(), conversationId, accountId, OpenConversationContext.FROM_PUSH_NOTIFYCATION);
            intent.putExtra("EXTRA_FROM_NOTIFICATION", true);

            if (msgId != null)
                intent.putExtra("EXTRA_AUTO_VIEW_MESSAGE_ID", msgId.intValue());

            if (reply) {
                intent.putExtra("EXTRA_AUTO_OPEN_KEYBOARD", true);
            }

            // ACTION_EDIT for a reply and ACTION_VIEW otherwise; the reply bit is also part of the
            // request code.
            intent.setAction(reply ? Intent.ACTION_EDIT : Intent.ACTION_VIEW);

            // Set even when intentBundle is null, in which case the extra holds null.
            intent.putExtra("bi", intentBundle);

            return toPendingIntent(hashCode, intent);
        }

        /**
         * Returns null for a null notification. The code is (14 + liker id hash) * 21 + post hash,
         * so hashes 1 and 5 give 15 * 21 + 5 = 320.
         */
        public PendingIntent buildLikeIntent(LikePostNotification notification, Bundle intentBundle) {
            if (notification == null) {
                return null;
            }
            SocialPost post = notification.likePost();
            String likerId = notification.profile().userId();
            int hashCode = 14;
            hashCode += likerId.hashCode();
            hashCode *= 21;
            hashCode += post.hashCode();

            // Opens the post's comments screen, with the liker id added through
            // LikeNotificationExtras.
            Intent intent = buildCommentsIntent(post);
            LikeNotificationExtras extras = new LikeNotificationExtras();
            extras.setLikerId(likerId);
            extras.writeToIntent(intent);

            intent.putExtra("bi", intentBundle);

            return toPendingIntent(hashCode, intent);
        }

        /**
         * Returns null for a null notification. It also logs an error and returns null when
         * comment ids or timestamps are null or empty. Only the first id and first timestamp
         * identify the comment, and every id is copied into the highlight list.
         */
        public PendingIntent buildCommentIntent(CommentNotification notification, Bundle intentBundle) {
            if (notification == null) {
                return null;
            }

            LongLongVector vector = notification.timestamps();
            StringVector stringVector = notification.commentIds();
            SocialPost post = notification.post();
            if (stringVector == null || stringVector.isEmpty() || vector == null || vector.isEmpty()) {
                Log.e(TAG, "Empty comment ids/timestamps");
                return null;
            }
            String commentId = stringVector.get(0);
            long timestamp = vector.get(0);

            // (17 + first comment id hash) * 23 + post hash; hashes 3 and 4 give 20 * 23 + 4 =
            // 464.
            int hashCode = 17;
            hashCode += commentId.hashCode();
            hashCode *= 23;
            hashCode += post.hashCode();

            // The vector size is a long, narrowed to int to size the array.
            int size = (int) stringVector.size();
            String commentIds[] = new String[size];
            for (int i = 0; i < size; i++) {
                commentIds[i] = stringVector.get(i);
            }

            Intent intent = null;

            CommentNotificationExtras extras = new CommentNotificationExtras();
            extras.setCommentId(commentId);
            extras.setCommentTime(timestamp);
            extras.setCommentsToHighlight(commentIds);

            intent = buildCommentsIntent(post);
            extras.writeToIntent(intent);

            intent.putExtra("bi", intentBundle);

            return toPendingIntent(hashCode, intent);
        }

        /**
         * Targets CommentsActivity, with PostDetailArgs carrying the post and SOCIAL_NOTIFICATIONS
         * as its source; both the like and the comment intents start from this.
         */
        private Intent buildCommentsIntent(SocialPost post) {
            Intent intent = new Intent(getContext(), CommentsActivity.class);
            new PostDetailArgs()
                    .setPost(post)
                    .setSourceContext(SocialPostUtils.PostOrigin.SOCIAL_NOTIFICATIONS)
                    .writeToIntent(intent);
            return intent;
        }

        /**
         * setFlags replaces any flags on the intent with FLAG_ACTIVITY_NEW_TASK. A request code
         * this factory has not seen uses FLAG_CANCEL_CURRENT, which drops any matching
         * PendingIntent from before. A repeat uses FLAG_UPDATE_CURRENT, which reuses it with new
         * extras. Codes from all three builders share one set, so equal codes from different
         * builders also take the update path.
         */
        private PendingIntent toPendingIntent(int hashCode, Intent intent) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (activeIds.contains(hashCode)) {
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            activeIds.add(hashCode);

            return PendingIntent.getActivity(getContext(), hashCode, intent, flags);
        }
    }

}
