/*
 * Checkbox for read-receipt notifications, backed by two user info service flags: one saying
 * whether the feature is available, and one holding the user's choice.
 */
package com.prisatro.app.settings.toggles;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class MessageReadStatusPreference  extends SelectablePreference  {

    @Override
    public String getKey() {
        return "pref_settings_message_read_status_notification";
    }

    @Override
    public boolean isEnabled(Preference preference) {
        // The feature-available flag decides whether the box is enabled; it is never written here,
        // only the choice flag is.
        return AppServices.getInstance().getUserInfoService().getNotifyOnReadReceiptFeatureEnabled();
    }

    @Override
    public void bindPreference(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        checkPreference.setChecked(isReadReceiptEnabled());
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference checkPreference = (CheckBoxPreference) preference;
        AppServices.getInstance().getUserInfoService().setNotifyOnReadReceiptEnabled(checkPreference.isChecked());
    }

    /**
     * Static so other code can check the user's choice without a preference object.
     */
    static public boolean isReadReceiptEnabled() {
        return AppServices.getInstance().getUserInfoService().getNotifyOnReadReceiptEnabled();
    }

}
