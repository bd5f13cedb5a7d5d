/*
 * Backs the settings screen. The constructor registers a preference handler for each settings item
 * with the inherited registry, handleItemClick launches three header actions directly, and
 * updateHeaderSummary fills in the profile header's summary. The controller also keeps an editable
 * copy of the user's profile plus a snapshot taken at load time. saveProfile pushes only the
 * birthday, status and gender fields that differ from the snapshot to ProfileManager, re-syncs
 * both copies, and sends the edited names to the registration service when an alert requires
 * registration. Several handlers receive the controller itself, which implements ProfileProvider
 * through getProfile3.
 */
package com.prisatro.app.settings;

import android.content.Context;
import android.preference.PreferenceActivity;

import com.prisatro.app.R;
import com.prisatro.app.R.id;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.navigation.fragment.sociallive.preview.preference.PreviewPreferenceHandler;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.qr_code.QrCodeActivity;
import com.prisatro.app.settings.preferences2.AppVersionPreference;
import com.prisatro.app.settings.preferences2.BrowserPreference;
import com.prisatro.app.settings.preferences2.DebugPreference;
import com.prisatro.app.settings.preferences2.ProfileInfoPreference;
import com.prisatro.app.settings.preferences.account.AddressBookPreference;
import com.prisatro.app.settings.preferences.account.BlockListPreference;
import com.prisatro.app.settings.preferences.account.HideListPreference;
import com.prisatro.app.settings.preferences.account.LockscreenNotificationsPreference;
import com.prisatro.app.settings.preferences.account.ReadReceiptsPreference;
import com.prisatro.app.settings.preferences.account.RemoveOtherDevicesPreference;
import com.prisatro.app.settings.toggles.BirthdayReminderPushPreference;
import com.prisatro.app.settings.toggles.GameContentPreference;
import com.prisatro.app.settings.toggles.InappSoundPreference;
import com.prisatro.app.settings.toggles.InappVibrationPreference;
import com.prisatro.app.settings.toggles.LiveBroadcastPushPreference;
import com.prisatro.app.settings.toggles.MessageReadStatusPreference;
import com.prisatro.app.settings.toggles.MissedCallsPreference;
import com.prisatro.app.settings.toggles.NotificationSoundPreference;
import com.prisatro.app.settings.toggles.PhotoShareReminderPreference;
import com.prisatro.app.settings.toggles.SocialNotificationsPreference;
import com.prisatro.app.settings.handlers.privacy.InvisibleModeHandler;
import com.prisatro.app.settings.handlers.privacy.PostPublicPreference;
import com.prisatro.app.settings.handlers.privacy.PrivacyContactMePreference;
import com.prisatro.app.settings.handlers.privacy.ShowLastSeenHandler;
import com.prisatro.app.settings.handlers.privacy.ShowLocationHandler;
import com.prisatro.app.settings.handlers.privacy.ShowProfileInDiscoveryPreference;
import com.prisatro.app.settings.handlers.privacy.TangoDirectoryPreference;
import com.prisatro.app.settings.handlers.privacy.VipVisibilityHandler;
import com.prisatro.app.settings.profile.ProfileBirthdayPreference;
import com.prisatro.app.settings.profile.ProfileEmailPreference;
import com.prisatro.app.settings.profile.ProfileFacebookPreference;
import com.prisatro.app.settings.profile.ProfileGenderPreference;
import com.prisatro.app.settings.profile.ProfileNamePreference;
import com.prisatro.app.settings.profile.ProfilePhonePreference;
import com.prisatro.app.settings.profile.ProfileStatusPreference;
import com.prisatro.app.settings.sharing.AutoRepostPreference;
import com.prisatro.app.settings.sharing.BirthdayPublicPreference;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.accountinfo.AlertCollection;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.registration.RegisterUserData;
import com.prisatro.corefacade.social.Profile;

/**
 * Controller that contains business logic for settings screen
 */
public class SettingsController extends PreferenceHandlerRegistry implements ProfileProvider {
    /**
     * Assigned after registerAllItems, so it is still null while the handlers are being
     * constructed.
     */
    private final CustomerSupportStrategy customerSupportLauncher;
    /**
     * Editable copy of the manager's profile, filled lazily by loadProfiles; null until first
     * requested.
     */
    private Profile profile;
    /**
     * Snapshot of profile taken at load or at the last save; applyProfileChanges diffs against it
     * to find edited fields.
     */
    private Profile originalProfile;

    public SettingsController(Context ctx) {
        // Sets the inherited mContext, which handleItemClick and updateHeaderSummary later use.
        setContext(ctx);
        registerAllItems();
        customerSupportLauncher = new CustomerSupportStrategy();
    }

    private void registerAllItems() {
        registerHandler(new ProfileInfoPreference(this));
        registerProfileItems();
        registerAccountItems();
        registerSocialItems();
        registerPrivacyItems();
        registerNotificationItems();
        registerAboutItems();
        registerAdvancedItems();
    }

    private void registerProfileItems() {
        registerHandler(new ProfileNamePreference());
        registerHandler(new ProfileStatusPreference(this));
        registerHandler(new ProfileBirthdayPreference(this));
        registerHandler(new ProfileGenderPreference(this));
        registerHandler(new ProfileFacebookPreference());
    }

    private void registerAccountItems() {
        registerHandler(new ProfilePhonePreference());
        registerHandler(new ProfileEmailPreference());
        registerHandler(new AddressBookPreference());
        registerHandler(new RemoveOtherDevicesPreference());
    }

    private void registerSocialItems() {
        registerHandler(new LockscreenNotificationsPreference());
        registerHandler(new ReadReceiptsPreference());
        registerHandler(new PreviewPreferenceHandler());
    }

    private void registerPrivacyItems() {
        registerHandler(new PrivacyContactMePreference(this));
        registerHandler(new PostPublicPreference());
        registerHandler(new ShowProfileInDiscoveryPreference());
        registerHandler(new TangoDirectoryPreference());
        registerHandler(new BlockListPreference());
        registerHandler(new HideListPreference());
        registerHandler(new VipVisibilityHandler());
        registerHandler(new ShowLocationHandler());
        registerHandler(new ShowLastSeenHandler());
        registerHandler(new InvisibleModeHandler());
    }

    private void registerNotificationItems() {
        registerHandler(new BirthdayPublicPreference());
        registerHandler(new AutoRepostPreference());
    }

    private void registerAboutItems() {
        registerHandler(new AppVersionPreference());
        // Each BrowserPreference pairs a preference key with a web-address string resource and a
        // short tag; the three entries differ only in those values.
        registerHandler(new BrowserPreference("pref_settings_about_opensource_key", R.string.pref_about_open_source_web, "opensource"));
        registerHandler(new BrowserPreference("pref_settings_about_terms_of_use_key", R.string.pref_about_terms_of_use_web, "termsofuse"));
        registerHandler(new BrowserPreference("pref_settings_about_privacy_key", R.string.pref_about_privacy_web, "privacy"));
        registerHandler(new DebugPreference());
    }

    private void registerAdvancedItems() {
        registerHandler(new GameContentPreference());
        registerHandler(new SocialNotificationsPreference());
        registerHandler(new PhotoShareReminderPreference());
        registerHandler(new BirthdayReminderPushPreference());
        registerHandler(new LiveBroadcastPushPreference());
        registerHandler(new NotificationSoundPreference(this));
        registerHandler(new InappSoundPreference());
        registerHandler(new InappVibrationPreference());
        registerHandler(new MessageReadStatusPreference());
        registerHandler(new MissedCallsPreference());
    }

    /**
     * Compares the clicked header id with the customer support, QR code and invite-friends ids.
     * Each match is launched directly and reported as handled with true; any other id returns
     * false.
     */
    public boolean handleItemClick(long pid) {
        if (pid == id.pref_settings_customer_support_key) {
            customerSupportLauncher.onCustomerSupportRequested(mContext);
            return true;
        }

        if (pid == id.pref_settings_qrcode_key) {
            QrCodeActivity.start(mContext, FeedbackLogger.QRCodeSourceType.QRS_SETTINGS);
            return true;
        }

        if (pid == id.pref_settings_invite_friends_key) {
            // The invite tap is logged with the settings source before the invite is shared.
            AppServices.getInstance().getCoreLogger().logTapInviteFriendToTango(FeedbackLogger.AddFriendsSourceType.AF_SETTINGS);
            InviteUtils.shareInvite(mContext);
            return true;
        }

        return false;
    }

    public void updateHeaderSummary(PreferenceActivity.Header header) {
        // Only the profile header is changed; other headers keep their summary.
        if (header.id == id.pref_settings_profile_key) {
            if (ProfileManager.getInstance().isLoggedIn()) {
                // For a complete profile the helper returns null, which clears the summary. This
                // call also loads the profiles on first use, through getProfile3.
                header.summary = ProfileCompletionHelper.getProfileCompletionText(
                        mContext, getProfile3()
                );
            }
            else {
                header.summary = mContext.getString(R.string.prefs_category_profile_subtitle_not_verified);
            }
        }
    }

    @Override
    public Profile getProfile3() {
        // The first call loads both profiles; later calls return the same editable object, so
        // edits accumulate until saved.
        if (profile == null) {
            loadProfiles();
        }
        return profile;
    }

    /**
     * Creates two separate Profile objects from the service. The editable one is filled from
     * ProfileManager's profile and the snapshot from the editable one, so both start equal.
     * Calling this again discards unsaved edits.
     */
    public void loadProfiles() {
        profile = Profile.create(AppServices.getInstance().getProfileService());
        originalProfile = Profile.create(AppServices.getInstance().getProfileService());

        ProfileNames.copyProfile(profile, ProfileManager.getInstance().getProfile());
        ProfileNames.copyProfile(originalProfile, profile);
    }

    public void setProfileName(String firstName, String lastName) {
        // Does nothing before the profiles are loaded. Names are not part of the
        // applyProfileChanges diff and reach the server only through the registration update in
        // saveProfile.
        if (profile != null) {
            profile.setFirstName(firstName);
            profile.setLastName(lastName);
        }
    }

    public void saveProfile() {
        if (profile == null) {
            return;
        }

        // Refreshes the manager first, so the changes are applied on top of its latest profile
        // rather than the one loaded earlier.
        ProfileManager.getInstance().refresh();
        final Profile newProfile = ProfileManager.getInstance().getProfile();

        // The manager is updated only when at least one of birthday, status or gender differs from
        // the snapshot.
        if (applyProfileChanges(newProfile)) {
            ProfileManager.getInstance().setProfile2(newProfile);
        }

        // The names are read before the copy below refills profile from newProfile, which would
        // replace the edited names.
        final String firstName = profile.firstName();
        final String lastName = profile.lastName();

        ProfileNames.copyProfile(profile, newProfile);
        // The snapshot is reset to the saved state, so a second save with no further edits finds
        // no changes.
        ProfileNames.copyProfile(originalProfile, profile);

        // Edited names are sent only while some alert requires registration.
        if (isRegistrationRequired2()) {
            RegisterUserData data = RegisterUserData.create();
            data.set_firstname(firstName);
            data.set_lastname(lastName);
            AppServices.getInstance().getRegistrationService().updateProfile(data);
        }
    }

    /**
     * Compares the three fields one by one and copies each edited one onto newProfile. For
     * example, if only the status went from "hi" to "hello", just setStatus is called and true is
     * returned. Returns false when either profile is null.
     */
    private boolean applyProfileChanges(Profile newProfile) {
        boolean changed = false;
        if (profile != null && originalProfile != null) {
            if (!profile.birthday().equals(originalProfile.birthday())) {
                newProfile.setBirthday(profile.birthday());
                changed = true;
            }
            if (!profile.status().equals(originalProfile.status())) {
                newProfile.setStatus(profile.status());
                changed = true;
            }
            // Gender values are compared by their swigValue() integers rather than by object
            // identity.
            if (profile.gender().swigValue() != originalProfile.gender().swigValue()) {
                newProfile.setGender(profile.gender());
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Scans the alert collection and returns true at the first alert that requires registration;
     * an empty collection returns false.
     */
    private boolean isRegistrationRequired2() {
        AlertCollection alertCollection = AppServices.getInstance().getAlertService().getAlertCollection();
        int sz = alertCollection.getSize();
        for (int i = 0; i < sz; i++) {
            if (alertCollection.getItemByIndex(i).isRegistrationRequired()) {
                return true;
            }
        }
        return false;
    }
}
