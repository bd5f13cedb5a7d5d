/*
 * Describes the top-level sections of the settings screen and keeps one shared instance per
 * SectionId in a static EnumMap. The static block builds each entry as a
 * SettingsPreferenceModernActivity.FragmentHeader, passing its section id, header resource id,
 * breadcrumb UILocation, title and fragment class name. getByKey looks entries up by id.
 */
package com.prisatro.app.settings;

import com.prisatro.app.R;
import com.prisatro.app.R.id;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.settings.headers.SettingsAboutFragment;
import com.prisatro.app.settings.headers.SettingsAccountFragment;
import com.prisatro.app.settings.headers.SettingsAppFragment;
import com.prisatro.app.settings.headers.SettingsConnectedAccountFragment;
import com.prisatro.app.settings.headers.SettingsNotificationsFragment;
import com.prisatro.app.settings.headers.SettingsPrivacyFragment;
import com.prisatro.app.settings.headers.SettingsProfileFragment;
import com.prisatro.app.settings.headers.SettingsSharingFragment;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.util.EnumMap;

public class SettingsSection {
    public enum SectionId {
        Profile,
        Privacy,
        Qr,
        Account,
        App,
        Sms,
        Sharing,
        Notifications,
        InviteFriends,
        CustomerSupport,
        Feedback,
        About,
        ConnectedAccount
    }

    /**
     * titleResId and m_title are set only by the constructor, and neither has a getter in this
     * class.
     */
    private final int titleResId;
    private final String m_title;
    private final SectionId key;
    private final UILocation location;

    /**
     * Filled once by the static block. The EnumMap keeps entries in SectionId declaration order,
     * and a second add with the same key would replace the first.
     */
    static EnumMap<SectionId, SettingsSection> SECTIONS = new EnumMap<>(SectionId.class);

    static {
        // Eleven sections are registered; Sms and Feedback get no entry, so getByKey returns null
        // for them. The Qr, InviteFriends and CustomerSupport entries pass no fragment class name
        // and match the ids that SettingsController.handleItemClick launches directly. Those
        // three, plus ConnectedAccount, pass null for the UILocation.
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Profile, id.pref_settings_profile_key, UILocation.BC_SETTINGS_PROFILE, R.string.prefs_category_profile, SettingsProfileFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Privacy, id.pref_settings_privacy_key, UILocation.BC_SETTINGS_PRIVACY, R.string.prefs_category_privacy, SettingsPrivacyFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Qr, id.pref_settings_qrcode_key, null, R.string.prefs_category_qrcode, null));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Account, id.pref_settings_account_key, UILocation.BC_SETTINGS_ACCOUNT, R.string.prefs_category_account, SettingsAccountFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.ConnectedAccount, id.pref_settings_connected_account_key, null, R.string.prefs_category_connected_account, SettingsConnectedAccountFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.App, id.pref_settings_app_key, UILocation.BC_SETTINGS_APP, R.string.prefs_category_app, SettingsAppFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Sharing, id.pref_settings_sharing_key, UILocation.BC_SETTINGS_SHARING, R.string.prefs_category_sharing, SettingsSharingFragment.class.getName()));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.Notifications, id.pref_settings_notification_key, UILocation.BC_SETTINGS_NOTIFICATIONS, R.string.prefs_category_notifications, SettingsNotificationsFragment.class.getName()));
        // This title is formatted with the app name when the class loads, so MainApplication must
        // already be available by then.
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.InviteFriends, id.pref_settings_invite_friends_key, null,
            MainApplication.getInstance2().getString(R.string.prefs_category_invite_to_tango, MultiAppUtils.getInstance().getAppName()), null));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.CustomerSupport, id.pref_settings_customer_support_key, null, R.string.prefs_category_customer_support, null));
        add(new SettingsPreferenceModernActivity.FragmentHeader(SectionId.About, id.pref_settings_about_key, UILocation.BC_SETTINGS_ABOUT, R.string.prefs_category_about, SettingsAboutFragment.class.getName()));
    }

    /**
     * Package-private lookup; returns null for any SectionId that the static block did not add.
     */
    static SettingsSection getByKey(SectionId key) {
        return SECTIONS.get(key);
    }

    /**
     * Keys the map by the section's own getKey(), so the id given to each FragmentHeader decides
     * its slot.
     */
    private static void add(SettingsSection section) {
        SECTIONS.put(section.getKey(), section);
    }

    /**
     * This is the only constructor, so FragmentHeader, which add accepts as a SettingsSection,
     * must build its sections through it.
     */
    protected SettingsSection(SectionId key, int title, UILocation location, String m_title) {
        this.key = key;
        this.titleResId = title;
        this.location = location;
        this.m_title = m_title;
    }

    public SectionId getKey() {
        return key;
    }

    public UILocation getLocation() {
        return location;
    }
}
