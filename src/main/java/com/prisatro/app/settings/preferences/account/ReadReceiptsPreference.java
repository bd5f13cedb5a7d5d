/*
 * Binds a checkbox directly to the user info service's send-read-receipts flag. Each change is
 * written straight back, with no local copy kept.
 */
package com.prisatro.app.settings.preferences.account;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class ReadReceiptsPreference extends SelectablePreference {
    @Override
    public void bindPreference(Preference preference) {
        final boolean isChecked = AppServices.getInstance().getUserInfoService().getSendReadReceipts();
        CheckBoxPreference readReceiptPref = (CheckBoxPreference) preference;
        readReceiptPref.setChecked(isChecked);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference readReceiptPref = (CheckBoxPreference) preference;
        // The current checked state is written on every change, without comparing it to the stored
        // value.
        AppServices.getInstance().getUserInfoService().setSendReadReceipts(readReceiptPref.isChecked());
    }

    @Override
    public String getKey() {
        return "pref_settings_app_send_read_receipts";
    }
}
