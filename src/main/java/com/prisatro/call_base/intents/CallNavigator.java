/*
 * Declares what an implementation must provide about a call: display and action names, engagement
 * config, activity class, and flags for group, video, incoming and enabled. It also declares
 * factories for the intents used by notification actions (reply, chat, video, hangup, profile,
 * invite, launch) and for home, contacts, settings, dial and call screens. Only getLaunchIntent
 * has a default body.
 */
package com.prisatro.call_base.intents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.profile.ProfileAccessGate;
import com.prisatro.call_base.controller.EngagementHandler;
import com.prisatro.call_base.notification.NotificationType;

public interface CallNavigator {

    String getDisplayName();

    String getActionName();

    EngagementHandler getCallConfig();

    Class<?> getActivityClass();

    Intent createReplyIntent(Context context, NotificationType type);

    ContactDetailActivity2.IntentBuilder getProfileSource();

    ProfileAccessGate getProfile2();

    boolean isGroupCall();

    boolean isVideoEnabled();

    boolean isIncoming();

    Intent createHomeIntent(@NonNull Context context);

    Intent createChatIntent(Context context, NotificationType type);

    void launch(Context context, NotificationType type);

    Intent createVideoIntent(Context context, NotificationType type);

    Intent createHangupIntent(Context context, NotificationType type);

    boolean isEnabled();

    Intent createDialIntent(final Context context, final String accountId, final boolean isFree);

    Intent createIntent(Context context, NotificationType type);

    Intent createIntentWithExtras(Context context, NotificationType type, Bundle extras);

    Intent createCallIntent(Context context);

    Intent createChatIntentWithExtras(Context context, NotificationType type, Bundle extras);

    Intent createContactsIntent(Context context);

    Intent createSettingsIntent(Context context, boolean hideCredits);

    Intent createProfileIntent(Context context, NotificationType type);

    Intent createInviteIntent(Context context, NotificationType type);

    /**
     * The url scheme the app's own deep links start with.
     */
    String getUrlSchemePrefix();

    /**
     * Whether the core may read the address book at launch.
     */
    boolean isAddressBookAllowed();

    /**
     * The intent the launcher starts, used to restart the task.
     */
    default Intent getLaunchIntent(Context context) {
        // Uses the package manager's launcher intent for this app's package. This returns null
        // when the package has no launcher activity.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }
}
