/*
 * Binds a privacy checkbox to the user info service's invisibleMode flag. The checkbox appears
 * only when the "show.privacy.settings" config snapshot is true, and false when unset.
 * reloadPreference fills the box from the stored flag, and onPreferenceChanged writes the box's
 * state back.
 */
package com.prisatro.app.settings.handlers.privacy

import android.preference.CheckBoxPreference
import android.preference.Preference
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.core.AppServices
import com.prisatro.app.profile.vip.model.VipStatus2 as VipStatus
import com.prisatro.app.settings.handlers.DisabledSettingsHandlerBase
import com.prisatro.call_base.ProfileManager

class InvisibleModeHandler : DisabledSettingsHandlerBase() {
    override fun isPreferenceVisible(preference: Preference?) =
        ConfigValuesProvider.getInstance().getBooleanSnapshot("show.privacy.settings", false)

    override fun reloadPreference(p: Preference?) {
        if (p is CheckBoxPreference) {
            // Invisible mode is only available from the bronze VIP level up
            val hasBronze = ProfileManager.getInstance().vipInfo.isAtLeast(VipStatus.BRONZE)
            // Below bronze the box is disabled rather than hidden, so whether it shows still
            // depends only on isPreferenceVisible.
            p.isEnabled = hasBronze

            // Without bronze the box shows unchecked whatever the stored flag holds, and the
            // stored value itself is left unchanged here.
            if (hasBronze) {
                p.isChecked = AppServices.getInstance().userInfoService.invisibleMode
            } else {
                p.isChecked = false
            }
        }
    }

    /**
     * Null or any other preference type is ignored, so nothing is written.
     */
    override fun onPreferenceChanged(p: Preference?) {
        if (p is CheckBoxPreference) {
            AppServices.getInstance().userInfoService.invisibleMode = p.isChecked
        }
    }

    override fun getKey() = "pref_settings_privacy_invisible_mode"
}
