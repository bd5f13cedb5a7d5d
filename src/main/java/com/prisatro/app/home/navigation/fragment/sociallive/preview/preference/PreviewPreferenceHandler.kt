/*
 * Binds the live preview checkbox in settings to the user's showLivePreviews flag, which
 * VideoPreviewInteractorImpl also reads, and hides the checkbox when the VIP level is below the
 * audience threshold.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview.preference

import android.preference.CheckBoxPreference
import android.preference.Preference
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.core.AppServices
import com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl.VideoPreviewPreferenceInteractorImpl
import com.prisatro.app.settings.handlers.DisabledSettingsHandlerBase

class PreviewPreferenceHandler : DisabledSettingsHandlerBase() {

    /**
     * Built once per handler with the shared config provider instance.
     */
    private val interactorImpl = VideoPreviewPreferenceInteractorImpl(
            configValuesProvider = ConfigValuesProvider.getInstance()
    )

    override fun isPreferenceVisible(preference: Preference?): Boolean = interactorImpl.isPreferenceVisible()

    /**
     * Preferences that are not checkboxes are ignored, and the box mirrors the stored flag.
     */
    override fun reloadPreference(preference: Preference?) {
        (preference as? CheckBoxPreference)?.isChecked = AppServices.getInstance()
                .userInfoService
                .showLivePreviews
    }

    /**
     * Stores the checked state in the flag that later isPreviewEnabled calls read.
     */
    override fun onPreferenceChanged(preference: Preference?) {
        (preference as? CheckBoxPreference)?.let {
            AppServices.getInstance().userInfoService.showLivePreviews = it.isChecked
        }
    }

    override fun getKey(): String = PREF_KEY

    companion object {
        private const val PREF_KEY = "pref_settings_app_live_preview_enabled"
    }
}
