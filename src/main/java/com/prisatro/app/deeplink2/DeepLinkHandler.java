/*
 * Maps deep-link targets to handlers that read a link's query parameters and start the matching
 * screen, and supplies the intents that call notifications open. Each handler is a stateless
 * anonymous TargetHandler that builds an Intent, mostly from the application's activity factory or
 * from SettingsIntents, and passes it to SplashScreen.startFromContext. Its boolean result says
 * whether the link was acted on. registerTargets binds every handler to one or more target names
 * on the builder it is given. The CallNavigator overrides route notification actions to home,
 * chat, contacts or profile intents, and subclasses supply createProfileIntent.
 */
package com.prisatro.app.deeplink2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.drawer.pages.NewsPage;
import com.prisatro.app.home.navigation.fragment.SocialFeedFragment;
import com.prisatro.app.settings.SettingsIntents;
import com.prisatro.app.settings.SettingsSection;
import com.prisatro.app.social.discover.DiscoverFollowersActivity;
import com.prisatro.app.social.discover.DiscoverFollowingActivity;
import com.prisatro.app.social.discover.DiscoverSettingsActivity;
import com.prisatro.app.social.discover.MomentsActivity;
import com.prisatro.app.stickers.store.StickerStoreActivity;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.call_base.CallHandler;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.intents.CallNavigator;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.social.PostType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.production.SplashScreen;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

/**
 * Handlers for deep link URLs.
 *
 */
public abstract class DeepLinkHandler implements CallNavigator {

    /**
     * Reads a boolean from the configuration service; when the parameter is absent the default is
     * false, so the feature stays off.
     */
    @Override
    public boolean isEnabled() {
        return AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("badoo.enabled", false);
    }

    /**
     * Starts the activity factory's profile intent, tagged as a DEEPLINK notification, through
     * SplashScreen; the URL is ignored and the link always counts as handled.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openHomeFromSplash = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createProfileIntent(context, NotificationType.DEEPLINK));
            return true;
        }
    };

    /**
     * Uses the factory's video intent with the DEEPLINK type; it takes nothing from the link and
     * always returns true.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openHomeAlternate = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createVideoIntent(context, NotificationType.DEEPLINK));
            return true;
        }
    };

    /**
     * Opens the following list with no user id, unlike openFollowingProfile, and always returns
     * true.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openFollowingList = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, new Intent(context, DiscoverFollowingActivity.class));
            return true;
        }
    };

    /**
     * Starts the factory's home intent with no notification type; registerTargets also binds this
     * handler to the disco2 target.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openAccountSettings = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createHomeIntent(context));
            return true;
        }
    };

    /**
     * Opens the following list for the user named by the uid query parameter; for example, ?uid=42
     * opens that user's list and returns true, while ?uid= or no uid starts nothing and returns
     * false.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openFollowingProfile = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final String uid = uri.getQueryParameter("uid");
            boolean handled = false;
            if (!TextUtils.isEmpty(uid)) {
                SplashScreen.startFromContext(context, DiscoverFollowingActivity.createIntent(context, uid));
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Same uid rule as openFollowingProfile, but it opens the followers list instead.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openFollowersProfile = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final String uid = uri.getQueryParameter("uid");
            boolean handled = false;
            if (!TextUtils.isEmpty(uid)) {
                SplashScreen.startFromContext(context, DiscoverFollowersActivity.createIntent(context, uid));
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Starts the factory's chat intent with the DEEPLINK type and ignores every query parameter.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openMainTab = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createChatIntent(context, NotificationType.DEEPLINK));
            return true;
        }
    };

    /**
     * Builds feed arguments from the action query parameter: post_text composes a text post with
     * the caption, post_url attaches the url parameter as a link, and post_image attaches it as a
     * picture post.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openComposePost = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final String caption = uri.getQueryParameter("caption");
            final String action = uri.getQueryParameter("action");
            final String postUrl = uri.getQueryParameter("url");
            Bundle fragmentArguments = null;

            // The caption may be null when absent; the text branch needs no url, so only the url
            // and image branches check it.
            if ("post_text".equals(action)) {
                fragmentArguments = NewsPage.createArguments(SocialFeedFragment.TriggerAction.COMPOSE_POST, caption);
            } else if ("post_url".equals(action) && postUrl != null) {
                fragmentArguments = NewsPage.createArguments(SocialFeedFragment.TriggerAction.COMPOSE_POST, caption, Uri.parse(postUrl));
            } else if ("post_image".equals((action)) && postUrl != null) {
                fragmentArguments = NewsPage.createArguments(SocialFeedFragment.TriggerAction.COMPOSE_POST, caption, PostType.PostTypePicture, Uri.parse(postUrl));
            }

            // Starts the chat intent even when no branch matched. For example, action=post_url
            // with no url, or an unknown action, leaves fragmentArguments null, so the intent is
            // built with null extras and the result is still true.
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createChatIntentWithExtras(context, NotificationType.DEEPLINK, fragmentArguments));
            return true;
        }
    };
    
    /**
     * Sends the evtoken query parameter through getTCService() for email verification only when it
     * is non-empty. It then starts the factory's intent with null extras in every case, so the
     * link always counts as handled. registerTargets also binds it to conversations.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler verifyEmailGateway = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final String emailGatewayToken = uri.getQueryParameter("evtoken");
            if (!TextUtils.isEmpty(emailGatewayToken)) {
                AppServices.getInstance().getTCService().sendEmailGatewayVerification(emailGatewayToken);
            }
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createIntentWithExtras(context, NotificationType.DEEPLINK, null));
            return true;
        }
    };

    /**
     * Opens the signed-in user's own profile only when ProfileManager reports a login and a
     * profile with a non-empty user id; otherwise it starts nothing and returns false.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openMyProfile = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            boolean handled = false;
            if (ProfileManager.getInstance().isLoggedIn()) {
                final Profile profile = ProfileManager.getInstance().getProfile();
                if (profile != null && !TextUtils.isEmpty(profile.userId())) {
                    SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().getProfileSource()
                            .buildSelfIntent(context, ContactDetailPayload.Source.FROM_MY_PROFILE_DEEPLINK));
                    handled = true;
                }
            }
            return handled;
        }
    };

    /**
     * Opens a member profile for the uid parameter. Only call=1 asks the profile to start a call,
     * so call=true or call=2 give false.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openUserProfile = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            boolean handled = false;
            final String uid = uri.getQueryParameter("uid");
            boolean callRequested = "1".equals(uri.getQueryParameter("call"));
            if (!TextUtils.isEmpty(uid)) {
                // The source is FROM_UNKNOWN for every link, and its swig value is what the view
                // log records.
                ContactDetailPayload.Source source = ContactDetailPayload.Source.FROM_UNKNOWN;
                // Logs a profile view only for other users. When uid equals the signed-in account
                // id, as with a link to one's own profile, the log is skipped but the profile
                // still opens.
                if (!TextUtils.equals(ProfileManager.getInstance().getAccountId(), uid)) {
                    AppServices.getInstance().getCoreLogger().logViewProfilePage(uid, source.swigValue(), "");
                }
                SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().getProfileSource().buildMemberIntentWithCall(context, uid, source, callRequested));
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Asks the SplashScreen to handle the uid as a registration result in VIDEO_OFF mode, passing
     * the source query parameter as the device id.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler videoOffCall = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            boolean handled = false;
            final String uid = uri.getQueryParameter("uid");
            final String deviceId = uri.getQueryParameter("source");
            // Needs both a non-empty uid and a SplashScreen context, because the call goes through
            // that activity's method; from any other context the link is left unhandled and false
            // is returned.
            if (!TextUtils.isEmpty(uid) && context instanceof SplashScreen) {
                ((SplashScreen) context).handleRegistrationResult(uid, CallHandler.CallVideoMode.VIDEO_OFF, deviceId);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Works like videoOffCall, with the same uid and SplashScreen requirements, but passes
     * VIDEO_ON.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler videoOnCall = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            boolean handled = false;
            final String uid = uri.getQueryParameter("uid");
            final String deviceId = uri.getQueryParameter("source");
            if (!TextUtils.isEmpty(uid) && context instanceof SplashScreen) {
                ((SplashScreen) context).handleRegistrationResult(uid, CallHandler.CallVideoMode.VIDEO_ON, deviceId);
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Opens the Profile settings section. A non-empty field_id is wrapped in a Bundle under the
     * same key and passed as PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, the extra through
     * which a PreferenceActivity hands arguments to the fragment it shows.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openProfileField = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final Intent intent = SettingsIntents.createIntent(context, SettingsSection.SectionId.Profile);
            final String fieldId = uri.getQueryParameter("field_id");
            // Without field_id the section opens with no fragment arguments, and the link still
            // counts as handled.
            if (!TextUtils.isEmpty(fieldId)) {
                final Bundle args = new Bundle();
                args.putString("field_id", fieldId);
                intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT_ARGUMENTS, args);
            }
            SplashScreen.startFromContext(context, intent);
            return true;
        }
    };

    /**
     * Opens the Privacy settings section and always returns true.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openPrivacySettings = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, SettingsIntents.createIntent(context, SettingsSection.SectionId.Privacy));
            return true;
        }
    };

    /**
     * Opens the App settings section and always returns true.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openAppSettings = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, SettingsIntents.createIntent(context, SettingsSection.SectionId.App));
            return true;
        }
    };

    /**
     * Passes pack_placement_id and tracker straight through, so either may be null when absent;
     * the third argument is always null.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openStickerStore = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, StickerStoreActivity.createIntent(context,
                    uri.getQueryParameter("pack_placement_id"),
                    uri.getQueryParameter("tracker"),
                    null));
            return true;
        }
    };

    /**
     * Opens the conversation named by cid unless cid equals the signed-in user's own id, in which
     * case it returns false. With no profile loaded the check is skipped and the conversation
     * opens.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openConversation = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final String cid = uri.getQueryParameter("cid");
            final Profile myProfile = ProfileManager.getInstance().getProfile();
            if (myProfile == null || !TextUtils.equals(myProfile.userId(), cid)) {
                // Every conversation opened here gets the FROM_PUSH_NOTIFYCATION open context and
                // the external-app extra, whatever started the link.
                final Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(context, cid, false, OpenConversationContext.FROM_PUSH_NOTIFYCATION);
                intent.putExtra("EXTRA_FROM_EXTERNAL_APP", true);
                // The task-root extra is added only from SplashScreen and records whether that
                // activity is the root of its task; other contexts omit the extra.
                if (context instanceof SplashScreen) {
                    intent.putExtra("EXTRA_TASK_ROOT", ((SplashScreen) context).isTaskRoot());
                }
                SplashScreen.startFromContext(context, intent);
                return true;
            }
            return false;
        }
    };

    /**
     * Does nothing and returns false, so links to this target are reported as not handled.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler ignoreLink = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            return false;
        }
    };
    
    /**
     * Opens the discover settings activity with no parameters and always returns true.
     */
    public static com.prisatro.app.DeepLinkHandler.TargetHandler openDiscoverSettings = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, new Intent(context, DiscoverSettingsActivity.class));
            return true;
        }
    };

    /**
     * Opens the photobooth and logs the entrance type only while PhotoboothActivity.needsSetup()
     * is true; otherwise nothing starts and false is returned.
     */
    public static final com.prisatro.app.DeepLinkHandler.TargetHandler openPhotobooth = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            if (PhotoboothActivity.needsSetup()) {
                SplashScreen.startFromContext(context, new Intent(context, PhotoboothActivity.class));

                // The entrance is logged after the start call, so it is recorded only on the path
                // that opened the screen.
                FeedbackLogger.PhotoBoothEntranceType type = entranceTypeOf(uri);
                AppServices.getInstance().getCoreLogger().logPhotoBoothEntrance(type);

                return true;
            }
            return false;
        }
        // Any photobooth_shortcut parameter, even an empty one, marks a home-screen shortcut
        // launch, and only its absence gives DEEPLINK. For example, ?photobooth_shortcut=1 and
        // ?photobooth_shortcut= both give ANDROID_SHORT_CUT, because the empty value is an empty
        // string, not null.
        private @NonNull FeedbackLogger.PhotoBoothEntranceType entranceTypeOf(Uri uri) {
            return uri.getQueryParameter("photobooth_shortcut") == null
                    ? FeedbackLogger.PhotoBoothEntranceType.DEEPLINK
                    : FeedbackLogger.PhotoBoothEntranceType.ANDROID_SHORT_CUT;
        }
    };

    /**
     * Opens the moments activity. The field is private, so its registration is the only way to
     * reach it.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openMoments = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, new Intent(context, MomentsActivity.class));
            return true;
        }
    };

    /**
     * Opens the system conversation, whose id comes from getTCService(), with
     * EXTRA_OPEN_INMOJI_TAB set, and always returns true.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openInmojiTab = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            final Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(
                    context,
                    AppServices.getInstance().getTCService().getSystemConversationId(),
                    false,
                    OpenConversationContext.FROM_MESSAGES_TAB
            );
            intent.putExtra("EXTRA_OPEN_INMOJI_TAB", true);
            SplashScreen.startFromContext(context, intent);
            return true;
        }
    };

    /**
     * Opens the ConnectedAccount settings section and always returns true.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openConnectedAccounts = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, SettingsIntents.createIntent(context, SettingsSection.SectionId.ConnectedAccount));
            return true;
        }
    };
    
    /**
     * Returns the live service's enabled flag as the handled result and starts the chat intent
     * only when that flag is true, so with live off the link starts nothing.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openLiveIfEnabled = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            boolean result = AppServices.getInstance().getLiveService().isLiveEnabled();
            if(result){
                SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createChatIntent(context, NotificationType.DEEPLINK));
            }
            return result;
        }
    };

    /**
     * Opens the factory's dial intent for the link's "phone"; only call=1 asks for the call.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openDial = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        // The phone parameter may be null when absent and is passed on unchanged.
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory()
                    .createDialIntent(context, uri.getQueryParameter("phone"), "1".equals(uri.getQueryParameter("call"))));
            return true;
        }
    };

    /**
     * Starts the factory's contacts intent and always returns true.
     */
    private static final com.prisatro.app.DeepLinkHandler.TargetHandler openContacts = new com.prisatro.app.DeepLinkHandler.TargetHandler() {
        @Override
        public boolean handle(Context context, String url, Uri uri) {
            SplashScreen.startFromContext(context, MainApplication.getInstance2().getActivityFactory().createContactsIntent(context));
            return true;
        }
    };

    /**
     * Registers every handler: under the target that the app's own links name (the missed-call
     * notification's profile, voice-call, video-call and dial links, the home screen's photobooth and
     * live shortcuts and the app index's pages), the others under their field names.
     */
    public static void registerTargets(com.prisatro.app.DeepLinkHandler.Builder builder) {
        // Three handlers get two names each: openComposePost under timeline and openComposePost,
        // verifyEmailGateway under conversations and verifyEmailGateway, and openAccountSettings
        // under disco2 and openAccountSettings. Every one of the thirty registrations passes null
        // as the second argument.
        builder.register("dial", null, openDial);
        builder.register("timeline", null, openComposePost);
        builder.register("conversations", null, verifyEmailGateway);
        builder.register("disco2", null, openAccountSettings);
        builder.register("contacts", null, openContacts);
        builder.register("view_profile", null, openUserProfile);
        builder.register("voice_call", null, videoOffCall);
        builder.register("video_call", null, videoOnCall);
        builder.register("photo_booth", null, openPhotobooth);
        builder.register("live", null, openLiveIfEnabled);
        // From here on, each handler is bound under its own field name.
        builder.register("openHomeFromSplash", null, openHomeFromSplash);
        builder.register("openHomeAlternate", null, openHomeAlternate);
        builder.register("openFollowingList", null, openFollowingList);
        builder.register("openAccountSettings", null, openAccountSettings);
        builder.register("openFollowingProfile", null, openFollowingProfile);
        builder.register("openFollowersProfile", null, openFollowersProfile);
        builder.register("openMainTab", null, openMainTab);
        builder.register("openComposePost", null, openComposePost);
        builder.register("verifyEmailGateway", null, verifyEmailGateway);
        builder.register("openMyProfile", null, openMyProfile);
        builder.register("openProfileField", null, openProfileField);
        builder.register("openPrivacySettings", null, openPrivacySettings);
        builder.register("openAppSettings", null, openAppSettings);
        builder.register("openStickerStore", null, openStickerStore);
        builder.register("openConversation", null, openConversation);
        builder.register("ignoreLink", null, ignoreLink);
        builder.register("openDiscoverSettings", null, openDiscoverSettings);
        builder.register("openMoments", null, openMoments);
        builder.register("openInmojiTab", null, openInmojiTab);
        builder.register("openConnectedAccounts", null, openConnectedAccounts);
    }

    /**
     * Returns a SplashScreen intent with no extras or action.
     */
    @Override
    public Intent createCallIntent(Context context) {
        final Intent intent = new Intent(context, SplashScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // Allows starting from a non-Activity context
        return intent;
    }

    /**
     * Delegates to createIntent with the DEFAULT notification type; the from_page branch of
     * createSettingsIntent builds on this intent.
     */
    @Override
    public Intent createContactsIntent(Context context) {
        return createIntent(context, NotificationType.DEFAULT);
    }

    /**
     * Video notifications open the same intent as profile ones, which the subclass supplies
     * through createProfileIntent.
     */
    @Override
    public Intent createVideoIntent(Context context, NotificationType type) {
        return createProfileIntent(context, type);
    }

    /**
     * Returns the same intent as createIntent for the type, with EXTRA_OPEN_NOTIFICATION_DRAWER
     * set to true.
     */
    @Override
    public Intent createHangupIntent(Context context, NotificationType type) {
        final Intent intent = createIntent(context, type);
        intent.putExtra("EXTRA_OPEN_NOTIFICATION_DRAWER", true);
        return intent;
    }

    /**
     * Routes a reply to the chat intent with no extra arguments.
     */
    @Override
    public Intent createReplyIntent(Context context, NotificationType type) {
        return createChatIntentWithExtras(context, type, null);
    }

    /**
     * When from_page is true, it reuses the contacts intent and sets the HOME_ACTION_OPEN_SETTINGS
     * action on it; otherwise it returns the default settings intent.
     */
    @Override
    public Intent createSettingsIntent(Context context, boolean from_page) {
        final Intent result;
        if (from_page) {
            result = createContactsIntent(context);
            result.setAction("HOME_ACTION_OPEN_SETTINGS");
        } else {
            result = SettingsIntents.createDefaultIntent(context);
        }
        return result;
    }

    /**
     * Opens the discovery page, which the home intent shows.
     */
    public void openDiscovery(Context context, NotificationType why) {
        // The notification type is unused; the home intent is started directly on the context
        // rather than through SplashScreen.
        context.startActivity(createHomeIntent(context));
    }

    /**
     * This app has the user's QR code and its scanner.
     */
    public boolean isQrCodeEnabled() {
        return true;
    }

    /**
     * This app reminds a user who has not finished registering.
     */
    public boolean isRegistrationReminderEnabled() {
        return true;
    }

    /**
     * Like openDiscovery, it ignores the type and starts the home intent directly on the context.
     */
    @Override
    public void launch(Context context, NotificationType type) {
        context.startActivity(createHomeIntent(context));
    }

    /**
     * Gives no dial intent: the result is null for any number and video flag.
     */
    @Override
    public Intent createDialIntent(Context context, String number, boolean isVideo) {
        return null;
    }

    /**
     * Re-declared abstract so that each subclass must supply the profile intent, which
     * createVideoIntent also returns.
     */
    @Override
    public abstract Intent createProfileIntent(Context context, NotificationType type);
}
