/*
 * Toggle for photo share reminder notifications stored in the user info service, with a one-time
 * move of a value from an older SharedPreferences file into that store. Binding runs the migration
 * first and then reads the flag, so the box shows the migrated value. Whether the box is usable
 * comes from PhotoObserver.
 */
package com.prisatro.app.settings.toggles;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.photoreminder.PhotoObserver;
import com.prisatro.app.photoreminder.PhotoShareReminderService;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;
import com.prisatro.call_base.TangoApplication;

public class PhotoShareReminderPreference extends SelectablePreference {

    @Override
    public String getKey() {
        return "pref_settings_photo_share_reminder_notifications";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        return PhotoObserver.isReminderEnabled();
    }

    @Override
    public boolean onPreferenceClick2(Preference preference) {
        boolean enabled = ((CheckBoxPreference) preference).isChecked();
        setPhotoShareReminderEnabled(enabled);
        return true;
    }

    @Override
    public void bindPreference(Preference preference) {
        // migrate the user's older setting, if any
        migrateLegacyReminderSetting();
        boolean enabled = isPhotoShareReminderEnabled();
        ((CheckBoxPreference) preference).setChecked(enabled);
    }

    static public void setPhotoShareReminderEnabled(boolean enabled) {
        AppServices.getInstance().getUserInfoService().setReceivingPhotoShareReminderNotifications(enabled);
    }

    static public boolean isPhotoShareReminderEnabled() {
        return AppServices.getInstance().getUserInfoService().getReceivingPhotoShareReminderNotifications();
    }

    public static void migrateLegacyReminderSetting() {
        // The legacy file is named after PhotoShareReminderService's simple class name and opened
        // in private mode.
        SharedPreferences oldSettings = TangoApplication.getInstance().getApplicationContext().getSharedPreferences(PhotoShareReminderService.class.getSimpleName(), Context.MODE_PRIVATE);

        // Nothing happens when the key is absent, which holds after the first migration because
        // the key is removed below.
        if (oldSettings.contains(PhotoShareReminderService.ACTION_SETTING)) {
            SharedPreferences.Editor editor = oldSettings.edit();
            // migrate the user's old setting over, and remove it from preferences
            boolean enabled = oldSettings.getBoolean(PhotoShareReminderService.ACTION_SETTING, true);
            setPhotoShareReminderEnabled(enabled);
            editor.remove(PhotoShareReminderService.ACTION_SETTING);
            // apply writes the removal in the background instead of blocking bind.
            editor.apply();
        }
    }
}
