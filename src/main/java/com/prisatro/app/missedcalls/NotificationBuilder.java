/*
 * Turns a MissedCallNotification into an Android notification and posts or cancels it through
 * NotificationManager. The title and body come from the config's contentAction resources,
 * formatted with the contact name or the formatted number. Intents come from
 * NotificationIntentFactory: a content tap opens an activity, a swipe goes to a service with the
 * number, and at most one button is added. If the title, body or content intent cannot be
 * produced, no notification is built and showNotification reports false, which the manager treats
 * as a build failure.
 */
package com.prisatro.app.missedcalls;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction;
import com.prisatro.app.missedcalls.CallLogReader.CallLogEntry;
import com.prisatro.app.missedcalls.configuration.TestConfig;
import com.prisatro.app.missedcalls.image.ContactImageLoader;
import com.prisatro.app.notification.NotificationChannels;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.util.Log;

import java.util.Collections;
import java.util.List;

class NotificationBuilder {
    public static final String TAG = "f";
    /**
     * Creates the intents and wraps them in activity or service PendingIntents.
     */
    final NotificationIntentFactory intentFactory;
    final ContactImageLoader bitmapLoader;

    /**
     * Holds one button: icon and title resources plus the intent that the button's PendingIntent
     * launches.
     */
    public static class NotificationAction {

        public final int iconResId;
        public final int titleResId;
        @NonNull
        public final Intent intent;

        public NotificationAction(int iconResId, int titleResId, @NonNull Intent intent) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.intent = intent;
        }
    }

    /**
     * Returns false without posting when the build yields null. Posting under an id already in use
     * replaces that notification.
     */
    public boolean showNotification(@NonNull Context context, @NonNull MissedCallNotification call) throws InterruptedException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(call, context);
        if (notification != null) {
            Log.d(TAG, "show notification" + call.toString());
            manager.notify(call.notificationId, notification);
        }
        return notification != null;
    }

    public void cancelNotification(@NonNull Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notificationId);
    }

    @Nullable
    private Notification buildNotification(@NonNull MissedCallNotification missedCall, Context context) throws InterruptedException {
        Context appContext = context.getApplicationContext();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, NotificationChannels.
                getChannelId((NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE)));

        String contentText = buildContentText(missedCall.testConfig, context, missedCall.contact, missedCall.call);
        String buttonAction = buildButtonText(missedCall.testConfig, context, missedCall.contact, missedCall.call);
        Intent contentIntent = buildContentIntent(missedCall.testConfig, context, missedCall.contact, missedCall.call.number);

        // Content text, button text and content intent are all required. Any one of them empty or
        // null aborts the whole notification.
        if (TextUtils.isEmpty(contentText) ||
                TextUtils.isEmpty(buttonAction) ||
                null == contentIntent) {
            return null;
        }

        builder.setContentTitle(contentText);
        builder.setContentText(buttonAction);

        Bitmap avatar = bitmapLoader.loadAvatar(context, missedCall.contact);
        // Records on the config whether an avatar was found, and the result is set as the large
        // icon in either case.
        missedCall.testConfig.setHasNotificationIcon(avatar != null);
        builder.setLargeIcon(avatar);

        builder.setSmallIcon(R.drawable.ic_stat_notify_tango);
        builder.setContentIntent(intentFactory.createActivityPendingIntent(context, contentIntent));
        // The swipe-away intent carries the caller number, so a dismissal can be matched against
        // the stored notification's number.
        builder.setDeleteIntent(intentFactory.createServicePendingIntent(context, missedCall.call.number));

        List<NotificationAction> actions = buildButtonActions(missedCall.testConfig, context, missedCall.contact, missedCall.call.number);
        for (NotificationAction action : actions) {
            builder.addAction(new NotificationCompat.Action(action.iconResId, context.getString(action.titleResId),
                    intentFactory.createActivityPendingIntent(context, action.intent)));
        }

        builder.setPriority(missedCall.testConfig.notificationPriority.value);
        builder.setColor(context.getResources().getColor(R.color.palette_accent));

        return builder.build();
    }

    /**
     * Uses contentAction.titleRes, formatted with the name, as the title. It returns null when
     * there is no action, the action is NONE, or the name is empty.
     */
    @Nullable
    private String buildContentText(@NonNull TestConfig testConfig, @NonNull Context context,
                                    @Nullable Contact contact, @NonNull CallLogEntry call) {
        String name = resolveDisplayName(contact, call);
        return (testConfig.contentAction != null && testConfig.contentAction != MissedCallAction.NONE && !TextUtils.isEmpty(name)) ? context.getResources().getString(testConfig.contentAction.titleRes, name) : null;
    }

    /**
     * Uses the same contentAction with its contentRes string. This text becomes the notification
     * body, not a button label.
     */
    @Nullable
    private String buildButtonText(@NonNull TestConfig testConfig, @NonNull Context context,
                                   @Nullable Contact contact, @NonNull CallLogEntry call) {
        String name = resolveDisplayName(contact, call);
        return (testConfig.contentAction != null && testConfig.contentAction != MissedCallAction.NONE && !TextUtils.isEmpty(name)) ? context.getResources().getString(testConfig.contentAction.contentRes, name) : null;
    }

    /**
     * Uses the contact's display name when present and non-empty; otherwise it formats the raw
     * number.
     */
    private String resolveDisplayName(@Nullable Contact contact, CallLogEntry call) {
        if (contact != null) {
            String name = contact.getDisplayName(AppServices.getInstance().getContactHelpService());
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
            return formatNumber(call.number, AppServices.getInstance().getUserInfoService().getCountryCodeNumber());
    }

    /**
     * Numbers starting with "+" are returned unchanged, for example "+4412345". Other numbers are
     * formatted with the user's country code.
     */
    private String formatNumber(String number, String countryCodeNumber) {
        if (number.startsWith("+")) {
            return number;
        }

        return AppServices.getInstance().getPhoneFormatHelper().format(number, countryCodeNumber);
    }

    @Nullable
    private Intent buildContentIntent(@Nullable TestConfig config, @NonNull Context context,
                                  @Nullable Contact contact, @NonNull String peerNumber) {
        if (config == null || config.contentAction == null) {
            return null;
        }
        return intentFactory.createIntent(config.contentAction, context, contact, peerNumber, "content");
    }

    /**
     * Produces at most one button from buttonAction. The list is empty when no action is
     * configured or the factory returns no intent.
     */
    @NonNull
    private List<NotificationAction> buildButtonActions(TestConfig config, Context context,
                                                        @Nullable Contact contact, String peerNumber) {
        if (config.buttonAction == null) {
            return Collections.emptyList();
        }
        Intent intent = intentFactory.createIntent(config.buttonAction, context, contact, peerNumber, "button");
        return intent == null
                ? Collections.<NotificationAction>emptyList()
                : Collections.singletonList(new NotificationAction(config.buttonAction.iconRes, config.buttonAction.buttonRes, intent));
    }

    public NotificationBuilder() {
        this(new ContactImageLoader(), new NotificationIntentFactory());
    }

    public NotificationBuilder(@NonNull ContactImageLoader avatarLoader, @NonNull NotificationIntentFactory intentFactory) {
        this.bitmapLoader = avatarLoader;
        this.intentFactory = intentFactory;
    }

     /**
      * Keeps the low 32 bits of the current time in milliseconds, so ids differ between posts made
      * at different milliseconds and may be negative.
      */
     public int generateNotificationId() {
        return (int)System.currentTimeMillis();
    }
}
