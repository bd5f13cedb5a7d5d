/*
 * Builds the intents a missed-call notification fires, one per MissedCallAction, plus the pending
 * intents that wrap them. createIntent dispatches on the action, then stamps every non-null result
 * with shared extras: the missed-call flag, the account id when a contact exists, the phone number
 * and the placement. Profile, voice-call and video-call intents go to SplashScreen carrying a deep
 * link. Chat opens a conversation intent directly, and PSTN uses an ACTION_VIEW dial deep link.
 * The pending-intent methods wrap a dismiss broadcast and an activity launch.
 */
package com.prisatro.app.missedcalls;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.DeepLink.DeepLinkBuilder;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.production.SplashScreen;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

public class NotificationIntentFactory {

    /**
     * Creates the intent by specified {@link com.prisatro.app.missedcalls.MissedCallsConfig.MissedCallAction},
     * contact and phone number. Adds common extras to intent.
     */
    @Nullable
    public Intent createIntent(@NonNull MissedCallsConfig.MissedCallAction action, @NonNull Context context,
                               @Nullable Contact peerContact, @NonNull String phoneNumber, @NonNull String actionPlacement) {
        Intent res = null;
        // NONE has no case, so res stays null and the caller gets null with no extras.
        switch (action) {
            case USER_PROFILE:
                // The contact-based builders call getAccountId without a null check, so
                // peerContact must be non-null for every action except PSTN_CALL. resolveActions
                // picks those actions only for Tango contacts.
                res = buildProfileIntent(context, peerContact);
                break;
            case CHAT:
                res = buildChatIntent(context, peerContact);
                break;
            case VOICE_CALL:
                res = buildVoiceCallIntent(context, peerContact);
                break;
            case VIDEO_CALL:
                res = buildVideoCallIntent(context, peerContact);
                break;
            case PSTN_CALL:
                res = buildPstnCallIntent(context, phoneNumber);
                break;
        }
        if (res != null) {
            // Added after the switch so the same extras apply to every action.
            res.putExtra("missed_call", true);
            if (peerContact != null) {
                res.putExtra("account_id", peerContact.getAccountId());
            }
            res.putExtra("phone_number", phoneNumber);
            res.putExtra("extra_action_placement", actionPlacement);
        }
        return res;
    }

    private Intent buildProfileIntent(Context context, Contact contact) {
        DeepLinkBuilder builder = new DeepLinkBuilder("view_profile");
        builder.appendParam("uid", contact.getAccountId());
        builder.appendParam("call", "1");

        Uri deeplink = builder.build();
        Intent intent = new Intent(context, SplashScreen.class);
        // Records which action produced the intent, alongside the deep link set as its data.
        intent.putExtra("extra_action", MissedCallsConfig.MissedCallAction.USER_PROFILE.key);
        intent.setData(deeplink);
        return intent;
    }

    private Intent buildChatIntent(Context context, Contact contact) {
        Intent contactConversationIntent = ConversationChatUtils.ConversationIntents.createContactConversationIntent(context, contact.getAccountId(), contact.getHash(), OpenConversationContext.FROM_PUSH_NOTIFYCATION);
        contactConversationIntent.putExtra("EXTRA_FROM_NOTIFICATION", true);
        contactConversationIntent.putExtra("EXTRA_AUTO_OPEN_KEYBOARD", true);
        // The conversation intent gets the EDIT action and keyboard extra on top of what
        // ConversationChatUtils builds.
        contactConversationIntent.setAction("android.intent.action.EDIT");
        contactConversationIntent.putExtra("extra_action", MissedCallsConfig.MissedCallAction.CHAT.key);
        return contactConversationIntent;
    }

    private Intent buildVoiceCallIntent(Context context, Contact contact) {
        DeepLinkBuilder builder = new DeepLinkBuilder("voice_call", 12);
        builder.appendParam("uid", contact.getAccountId());
        Uri deepLink = builder.build();
        Intent intent = new Intent(context, SplashScreen.class);
        intent.putExtra("extra_action", MissedCallsConfig.MissedCallAction.VOICE_CALL.key);
        intent.setData(deepLink);
        return intent;
    }

    private Intent buildVideoCallIntent(Context context, Contact contact) {
        DeepLinkBuilder builder = new DeepLinkBuilder("video_call", 12);
        builder.appendParam("uid", contact.getAccountId());

        Uri deepLink = builder.build();
        Intent intent = new Intent(context, SplashScreen.class);
        intent.putExtra("extra_action", MissedCallsConfig.MissedCallAction.VIDEO_CALL.key);
        intent.setData(deepLink);
        return intent;
    } 

    private Intent buildPstnCallIntent(Context context, String phoneNumber) {
        DeepLinkBuilder builder = new DeepLinkBuilder("dial", 12);
        builder.appendParam("phone", phoneNumber);
        builder.appendParam("call", "1");
        // The current time makes every dial link different, even for the same number.
        builder.appendParam("ts", Long.toString(System.currentTimeMillis()));

        Uri deepLink = builder.build();
        Intent dataIntent = new Intent(Intent.ACTION_VIEW, deepLink, context, SplashScreen.class);
        dataIntent.putExtra("extra_action", MissedCallsConfig.MissedCallAction.PSTN_CALL.key);
        return dataIntent;
    }

    public PendingIntent createServicePendingIntent(Context context, String notificationId) {
        Intent dismissIntent = MissedCallsService.dismissNotificationIntent(context, notificationId);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any matching pending intent and replaces
        // it. Intents that differ only in extras share that slot, and only the newest extras take
        // effect.
        return PendingIntent.getBroadcast(context, 0, dismissIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public PendingIntent createActivityPendingIntent(Context context, Intent intent) {
        // setFlags replaces any flags already on the caller's intent with NEW_TASK alone, which an
        // activity start from a non-activity context needs.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
