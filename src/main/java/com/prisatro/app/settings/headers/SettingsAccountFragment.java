/*
 * Account settings screen whose 'Delete Account' entry is shown, enabled and summarized according
 * to config and the user info service. onCreate removes or updates the entry once the preferences
 * are inflated. A click on the entry starts the deletion activity for a result, and the returning
 * result refreshes the entry through the same update method. Both package-private fields are set
 * by injection in onAttach and must be set before onCreate runs.
 */
package com.prisatro.app.settings.headers;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.prisatro.app.R;
import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;

import me.tango.account.deletion.view.AccountDeletionActivity;

public class SettingsAccountFragment extends SettingsInjectedFragment {

    private static final String KEY_PREFERENCE_DELETE_ACCOUNT = "pref_delete_account";
    private static final String REQUEST_FIELD_SHOW_ACCOUNT_DELETE = "show.account.delete";
    /**
     * Request code that lets onActivityResult tell the deletion activity's result apart from
     * others.
     */
    private static final int REQUEST_CODE_DELETE_ACCOUNT = 1;

    Provider<UserInfoService> userInfoProvider;
    ConfigValuesProvider configStore;

    @Override
    protected int getPreferenceResource() {
        return R.xml.preference_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the account preferences, so findPreference below can locate the
        // entry.
        super.onCreate(savedInstanceState);

        // Keep the 'Delete Account' button only if the corresponding config option requests it.
        Preference preference = findPreference(KEY_PREFERENCE_DELETE_ACCOUNT);
        if (preference != null) {
            // Default true: when the config holds no value for this key, the entry stays visible
            // and gets updated.
            if (!configStore.getBooleanSnapshot(REQUEST_FIELD_SHOW_ACCOUNT_DELETE, /* defaultValue */ true)) {
                // Remove 'Delete Account' button because of config option setting.
                getPreferenceScreen().removePreference(preference);
            } else {
                // Update account deletion preference state.
                updateDeleteAccountPreference(preference);
            }
        }
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen container, Preference preference) {
        // Consumes the click on the delete entry by returning true; every other preference falls
        // through to the base class's dispatch.
        if (KEY_PREFERENCE_DELETE_ACCOUNT.equals(preference.getKey())) {
            Intent intent = new Intent(getActivity(), AccountDeletionActivity.class);
            startActivityForResult(intent, REQUEST_CODE_DELETE_ACCOUNT);
            return true;
        }
        return super.onPreferenceTreeClick(container, preference);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes the entry whatever the result code, so it shows the service's current answer
        // once the deletion activity returns; the entry is absent if config removed it in
        // onCreate.
        if (requestCode == REQUEST_CODE_DELETE_ACCOUNT) {
            Preference preference = findPreference(KEY_PREFERENCE_DELETE_ACCOUNT);
            if (preference != null) {
                updateDeleteAccountPreference(preference);
            }
        }
    }

    private void updateDeleteAccountPreference(@android.support.annotation.NonNull Preference preference) {
        // One service answer drives both the enabled state and the matching summary, so the two
        // always agree.
        boolean canDeleteAccount = userInfoProvider.get().canRequestAccountDeletion();
        preference.setEnabled(canDeleteAccount);
        preference.setSummary(canDeleteAccount ? R.string.accdel_pref_summary_enabled
                : R.string.accdel_pref_summary_disabled);
    }
}
