/*
 * Keeps a checkbox in step with the contact service's stored address-book flag. When the user
 * flips it, the change goes to a helper activity instead of being written here.
 */
package com.prisatro.app.settings.preferences.account;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.settings.BaseSettingsActivity;
import com.prisatro.app.settings.EditSaveAddressBookHelperActivity;
import com.prisatro.app.settings.preferences2.SelectablePreference;

public class AddressBookPreference extends SelectablePreference {

    @Override
    public void bindPreference(Preference preference) {
        // The checkbox is set from the service on every bind, so it shows the stored value and not
        // an earlier tap.
        final boolean isChecked = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();
        CheckBoxPreference addressBookPref = (CheckBoxPreference) preference;
        addressBookPref.setChecked(isChecked);
    }

    @Override
    public void onPreferenceChange(Preference preference) {
        CheckBoxPreference addressBookPref = (CheckBoxPreference) preference;
        // Only a real difference from the service value starts the helper. This method writes
        // nothing to the service itself.
        final boolean isChecked = AppServices.getInstance().getStartFreeContactService().getStoreAddressBook();
        final boolean isCheckedNow = addressBookPref.isChecked();
        if (isCheckedNow != isChecked) {
            // start address book helper activity
            Activity parentActivity = (Activity) m_context;
            Intent intent = EditSaveAddressBookHelperActivity.createIntent(m_context, isCheckedNow);
            // Inside a BaseSettingsActivity the helper is started for a result with request code
            // 1123, so that activity can receive the outcome. Any other activity starts it with no
            // result.
            if (parentActivity instanceof BaseSettingsActivity) {
                parentActivity.startActivityForResult(intent, 1123);
            } else {
                parentActivity.startActivity(intent);
            }
        }
    }

    @Override
    public String getKey() {
        return "pref_settings_app_save_addressbook";
    }

}
