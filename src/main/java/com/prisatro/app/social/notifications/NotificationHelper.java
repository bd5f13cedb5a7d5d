package com.prisatro.app.social.notifications;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.social.BaseNotification;
import com.prisatro.corefacade.social.FriendRequest;
import com.prisatro.corefacade.social.FriendRequestList;
import com.prisatro.corefacade.social.FriendRequestStatus;
import com.prisatro.corefacade.social.FriendRequestVec;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationResponse;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

public class NotificationHelper {

    /**
     * Shared, mutable state that every call reuses. Each method reads its result before a later
     * call overwrites these.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy");
    private static final Calendar todayCal = Calendar.getInstance();
    private static final Calendar yesterdayCal = Calendar.getInstance();
    private static final Calendar tmpCal = Calendar.getInstance();

    public interface ProfileConsumer {
        void accept(Profile profile);
    }

    /**
     * The consumer gets the profile both on success and on error.
     */
    public static void loadProfileAndNotify(ListenerHolder listenerHolder, String accountId, ProfileConsumer consumer) {
        ProfileRequestBuilder.forAccountId(accountId)
                .setDataLevel(2)
                .setProfileListener((profile, isSuccess) -> notifyProfile(consumer, profile, isSuccess))
                .setErrorListener(consumer::accept)
                .withRequestTag(listenerHolder)
                .executeLocalFirst();
    }

    private static void notifyProfile(ProfileConsumer consumer, Profile profile, boolean isSuccess) {
        consumer.accept(profile);
    }

    public static void openChat(Profile currentProfile, Context context, String prefilledText) {
        SessionMessages.Contact contact = ProfileNames.toContact(currentProfile);
        // Builds a contact conversation intent from the profile's account id and hash.
        Intent intent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(context, contact.accountid, contact.hash, OpenConversationContext.FROM_NOTIFICATION_PAGE);
        // The prefilled-text extra is added only when there is text.
        if (!TextUtils.isEmpty(prefilledText)) {
            intent.putExtra("EXTRA_PREFILLED_TEXT", prefilledText);
        }
        context.startActivity(intent);
    }

    /**
     * Declines every unread follow request that is not approved and whose user id is in
     * profileIds. Each one is marked read first. Returns how many were declined, or 0 when no data
     * comes back or the list is empty.
     */
    public static int declineFollowRequests(@NonNull RelationService service, @NonNull ProfileService profileService, @NonNull Set<String> profileIds) {
        int declineCount = 0;
        FriendRequestList requestList = service.getUnreadFollowerNotifications(GetFlag.NotRequest);
        if (requestList.isDataReturned()) {
            FriendRequestVec vec = requestList.data();
            if (vec != null && vec.size() != 0) {
                int requestId = profileService.getDefaultRequestId();
                long sz = vec.size();
                for (int i = 0; i != sz; ++i) {
                    FriendRequest friendRequest = vec.get(i);
                    if (friendRequest.friendRequestStatus() != FriendRequestStatus.Approved) {
                        String userName = friendRequest.userId();
                        if (profileIds.contains(userName)) {
                            declineCount++;
                            service.markFriendRequestAsRead(userName);
                            service.respond(requestId, userName, RelationResponse.Decline, ContactDetailPayload.Source.FROM_SOCIAL_NOTIFICATION.toString());
                        }
                    }
                }
            }
        }
        return declineCount;
    }

    private static boolean isToday(long timestamp) {
        updateTodayCalendar();
        tmpCal.setTimeInMillis(timestamp);
        return todayCal.get(Calendar.YEAR) == tmpCal.get(Calendar.YEAR)
                && todayCal.get(Calendar.DAY_OF_YEAR) == tmpCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Yesterday is today's midnight minus one day. The year is compared too, because on the first
     * day of a year yesterday falls in the previous year.
     */
    private static boolean isYesterday(long timestamp) {
        updateTodayCalendar();
        updateYesterdayCalendar();
        tmpCal.setTimeInMillis(timestamp);
        return yesterdayCal.get(Calendar.YEAR) == tmpCal.get(Calendar.YEAR)
                && yesterdayCal.get(Calendar.DAY_OF_YEAR) == tmpCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Shows "today" or "yesterday" labels. Older times are shown as their date in the system or
     * fallback format.
     */
    @NonNull
    static CharSequence formatDate(final @NonNull Context context, SocialCallBackDataType data, final @NonNull RelationService requestCallback) {
        long timestamp = getNotificationTime(data, requestCallback);
        String text;
        if (isToday(timestamp)) {
            text = context.getString(R.string.date_format_today);
        } else if (isYesterday(timestamp)) {
            text = context.getString(R.string.date_format_yesterday);
        } else {
            tmpCal.setTimeInMillis(timestamp);
            clearTimeOfDay(tmpCal);
            text = getDateFormat(context).format(tmpCal.getTime());
        }
        return text;
    }


    /**
     * Returns midnight of the notification's day, so all notifications from the same day share one
     * value. For example, 15:30 today gives today's 00:00.
     */
    static long getDisplayTimestamp(SocialCallBackDataType data, final @NonNull RelationService requestCallback) {
        long timestamp = getNotificationTime(data, requestCallback);
        if (isToday(timestamp)) {
            return todayCal.getTimeInMillis();
        } else if (isYesterday(timestamp)) {
            return yesterdayCal.getTimeInMillis();
        } else {
            tmpCal.setTimeInMillis(timestamp);
            clearTimeOfDay(tmpCal);
            return tmpCal.getTimeInMillis();
        }
    }

    /**
     * Null data counts as "now". The two local placeholder types are checked before the generic
     * cast. If the data is neither a notification nor a friend request, the current time is used.
     */
    private static long getNotificationTime(SocialCallBackDataType data, final @NonNull RelationService requestCallback) {
        if (data == null) {
            return System.currentTimeMillis();
        }

        BaseNotification baseNotification = null;
        if (data instanceof PrivacyHintNotification) {
            baseNotification = (PrivacyHintNotification)data;
        } else if (data instanceof ClearAllNotification) {
            baseNotification = (ClearAllNotification)data;
        } else {
            baseNotification = BaseNotification.cast(data, requestCallback);
        }

        if (baseNotification == null) {
            FriendRequest req = FriendRequest.cast(data, requestCallback);
            return req == null ? System.currentTimeMillis() : req.datetime();
        } else {
            return baseNotification.timestamp();
        }
    }

    private static void updateTodayCalendar() {
        todayCal.setTimeInMillis(System.currentTimeMillis());
        clearTimeOfDay(todayCal);
    }

    /**
     * Keeps the date and moves the time to 00:00:00.000 in the calendar's time zone.
     */
    private static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Depends on todayCal, so it must run after updateTodayCalendar().
     */
    private static void updateYesterdayCalendar() {
        yesterdayCal.setTimeInMillis(todayCal.getTimeInMillis());
        yesterdayCal.add(Calendar.DAY_OF_YEAR, -1);
    }

    /**
     * Follows the system date format setting. When that setting is empty, the medium date format
     * is used. An invalid pattern is only logged, and the shared formatter keeps its previous
     * pattern, which starts as "MMMM dd, yyyy".
     */
    private static DateFormat getDateFormat(Context context) {
        ContentResolver cr = context.getContentResolver();
        final String format = Settings.System.getString(cr, Settings.System.DATE_FORMAT);

        if (TextUtils.isEmpty(format)) {
            return android.text.format.DateFormat.getMediumDateFormat(context.getApplicationContext());
        }

        try {
            dateFormat.applyPattern(format);
        } catch (IllegalArgumentException e) {
            Log.e(NotificationHelper.class.getName(), String.format("Illegal date format: %s", format));
        }

        return dateFormat;
    }
}
