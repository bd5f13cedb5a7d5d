/*
 * Ties a checkbox to the user info service's showVipLevel flag, loading it on reload and saving it
 * on change. The box is visible under the same "show.privacy.settings" snapshot, and unlike
 * invisible mode it has no VIP-level check.
 */
package com.prisatro.app.settings.handlers.privacy

import android.preference.CheckBoxPreference
import android.preference.Preference
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.core.AppServices
import com.prisatro.app.settings.handlers.DisabledSettingsHandlerBase

class VipVisibilityHandler : DisabledSettingsHandlerBase() {
    override fun isPreferenceVisible(preference: Preference?) =
        ConfigValuesProvider.getInstance().getBooleanSnapshot("show.privacy.settings", false)

    override fun reloadPreference(p: Preference?) {
        if (p is CheckBoxPreference) {
            p.isChecked =
                    AppServices.getInstance().userInfoService.showVipLevel
        }
    }

    /**
     * Null or a non-checkbox preference leaves the stored flag untouched.
     */
    override fun onPreferenceChanged(p: Preference?) {
        if (p is CheckBoxPreference) {
            AppServices.getInstance().userInfoService.showVipLevel = p.isChecked
        }
    }

    override fun getKey() = "pref_settings_privacy_vip_visible"
}
