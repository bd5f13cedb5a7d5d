/*
 * Routes the app's navigation and deep-link requests for this app flavour. Each override either
 * builds an Intent for MessengerMainActivity or HomeFragmentContainerActivity, or returns a fixed
 * answer. The override reached is chosen by the kind of request, not by the NotificationType
 * passed, which these methods never read except for its tag in openDiscovery. Discovery first
 * tries to hand off to the separately installed social app through a URI deep link. It falls back
 * to the inherited behaviour when that app is unavailable or no activity accepts the URI.
 */
package com.prisatro.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.deeplink2.DeepLinkHandler;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.invite.InviteFriendsActivity;
import com.prisatro.app.profile.ContactDetailActivity;
import com.prisatro.app.profile.ContactDetailActivity2;
import com.prisatro.app.profile.DefaultAccessGate;
import com.prisatro.app.profile.FollowerAccessGate;
import com.prisatro.app.profile.ProfileAccessGate;
import com.prisatro.call_base.controller.EngagementHandler;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.discovery.FavoritesFollowersListButtonsBehavior;

import java.util.HashMap;
import java.util.Map;

public class MessengerNavigation extends DeepLinkHandler {

    @Override
    public String getUrlSchemePrefix() {
        // Looks the current app id up in the JSON scheme table kept by MultiAppUtils, so the
        // result is null when the table has no entry for that id.
        return MultiAppUtils.getInstance().getCurrentAppScheme();
    }

    /**
     * The core may read the address book once the user has let the app read contacts.
     */
    @Override
    public boolean isAddressBookAllowed() {
        // Checked against the application context, so the answer reflects the app-wide
        // READ_CONTACTS grant at the moment of the call and can change after the user revokes it.
        return ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Intent createIntent(Context context, NotificationType why) {
        // The notification type is not read, so the same plain main-activity intent comes back for
        // any reason.
        return new Intent(context, MessengerMainActivity.class);
    }

    @Override
    public Class<?> getActivityClass() {
        return MessengerMainActivity.class;
    }

    @Override
    public Intent createIntentWithExtras(Context context, NotificationType why, Bundle extras) {
        // Both the type and the extras are ignored; the intent comes entirely from
        // MessengerMainActivity.createChatsIntent.
        return MessengerMainActivity.createChatsIntent(context);
    }

    @Override
    public Intent createChatIntentWithExtras(Context context, NotificationType why, Bundle extras) {
        // Unlike the sibling page intents, this one forwards the caller's extras into the NEWS
        // page intent.
        return HomeFragmentContainerActivity.createIntent(context, HomeNavigationPageController.NavigationPageId.NEWS, extras);
    }

    /**
     * The next three methods each open a fixed page of HomeFragmentContainerActivity with no
     * extras: DISCOVERY, LIVE and STORE respectively.
     */
    @Override
    public Intent createHomeIntent(@NonNull final Context context) {
        return HomeFragmentContainerActivity.createIntent(context, HomeNavigationPageController.NavigationPageId.DISCOVERY, null);
    }

    @Override
    public Intent createChatIntent(Context context, NotificationType why) {
        return HomeFragmentContainerActivity.createIntent(context, HomeNavigationPageController.NavigationPageId.LIVE, null);
    }

    @Override
    public Intent createInviteIntent(Context context, NotificationType why) {
        return HomeFragmentContainerActivity.createIntent(context, HomeNavigationPageController.NavigationPageId.STORE, null);
    }

    @Override
    public Intent createProfileIntent(Context context, NotificationType why) {
        return MessengerMainActivity.createInviteIntent(context);
    }
    @Override
    public Intent createVideoIntent(Context context, NotificationType why) {
        return InviteFriendsActivity.createIntent(context);
    }

    @Override
    public ProfileAccessGate getProfile2() {
        // The favourites A/B test setting picks the gate: only the Enter behaviour yields a
        // FollowerAccessGate, and any other value gets a DefaultAccessGate. A fresh gate is built
        // on each call.
        if (AppServices.getInstance().getDiscovery2Service().getFavoritesManager().getFavoritesFollowersListButtonsBehaviorByAbTest() == FavoritesFollowersListButtonsBehavior.Enter) {
            return new FollowerAccessGate();
        }

        return new DefaultAccessGate();
    }


    @Override
    public EngagementHandler getCallConfig() {
        // An anonymous handler that returns false for any activity and engagement type.
        return new EngagementHandler() {
            @Override
            public boolean handle(Activity activity, EngagementType type) {
                return false;
            }
        };
    }

    private boolean openDeeplink(Context context, String target, Map<String, String> parameters) {
        if (MultiAppUtils.getInstance().isAppAvailable(MultiAppUtils.MultiApp.TG_SOCIAL)) {
            final StringBuilder sb = new StringBuilder();
            sb.append(MultiAppUtils.getInstance().getAppScheme(MultiAppUtils.MultiApp.TG_SOCIAL)).append("://deeplink/q?");
            sb.append("target=").append(target);
            if (parameters != null) {
                // Extra parameters follow the map's own iteration order and are appended exactly
                // as given.
                for (final String key : parameters.keySet()) {
                    sb.append("&")
                            .append(key).append("=").append(parameters.get(key));
                }
            }
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString()));
                // NEW_TASK is required because the context may be an application or service
                // context, which cannot start an activity without it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (final ActivityNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    private boolean openTrackedDeeplink(Context context, String target, String trackerKey, String trackerValue) {
        // Wraps one tracking key/value pair as the only extra query parameter.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put(trackerKey, trackerValue);
        return openDeeplink(context, target, parameters);
    }

    @Override
    public void openDiscovery(Context context, NotificationType why) {
        // For a type whose tag is chat, the URI carries tracker=messenger_chat. If the social app
        // is unavailable or rejects the intent, the inherited discovery navigation runs instead.
        if (!openTrackedDeeplink(context, "disco2", "tracker", "messenger_" + why.getTag())) {
            super.openDiscovery(context, why);
        }
    }

    @Override
    public ContactDetailActivity2.IntentBuilder getProfileSource() {
        // Returns ContactDetailActivity's factory as the IntentBuilder type declared on
        // ContactDetailActivity2.
        return ContactDetailActivity.getIntentFactory();
    }

    @Override
    public Intent createDialIntent(Context context, String accountId, boolean isVideo) {
        // A dial request opens the main activity's contact search with the account id and the
        // video flag.
        return MessengerMainActivity.createContactsSearchIntent(context, accountId, isVideo);
    }

    /**
     * The capability answers below are constants: video and group calls report true, incoming
     * reports false. The display and action names are fixed literals.
     */
    @Override
    public boolean isVideoEnabled() {
        return true;
    }

    @Override
    public boolean isGroupCall() {
        return true;
    }

    @Override
    public String getDisplayName() {
        return "tango";
    }

    @Override
    public String getActionName() {
        return "tangostaging";
    }

    @Override
    public boolean isIncoming() {
        return false;
    }
}
