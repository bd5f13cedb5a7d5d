/*
 * Reads live-message translation settings from ConfigValuesProvider keys and serves them through
 * LiveMessagingTranslationConfig. Each lazy value queries the provider once, on first access, and
 * stays cached for the object's lifetime, so later config changes are not seen. The overrides just
 * return these cached values.
 */
package com.prisatro.app.translations.config

import android.support.v4.util.ArraySet
import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.model.fromSwigVipLevel

class LiveMessagingTranslationConfigSocImpl(private val configValuesProvider: ConfigValuesProvider) : LiveMessagingTranslationConfig {

    private val minAuthorVipLevelToTranslateNumeric: Int by lazy {
        configValuesProvider.getInt("translator.vip.message", VipStatus2.BRONZE.ordinal)
    }

    private val minAuthorVipLevelToTranslate: VipStatus2 by lazy {
        // A conversion that throws falls back to NONE.
        try {
            VipStatus2.fromSwigVipLevel(minAuthorVipLevelToTranslateNumeric)
        } catch (ignore: Exception) {
            VipStatus2.NONE
        }
    }

    private val isEnabledValue: Boolean by lazy {
        // Checks the raw number, not the converted level, against GOLDEN's ordinal.
        minAuthorVipLevelToTranslateNumeric <= VipStatus2.GOLDEN.ordinal
    }

    private val diamondsThresholdSocValue: Int by lazy {
        configValuesProvider.getInt("translator.diamonds.threshold", 1_000_000)
    }

    private val isTranslationEnabledForViewers: Boolean by lazy {
        // A negative threshold enables viewer translation, and broadcasterDiamondsThreshold then
        // reports 0: -1 gives true and 0, while 500 gives false and 500.
        diamondsThresholdSocValue < 0
    }

    private val translateToLanguage: String? by lazy {
        val lang = configValuesProvider.getStringSnapshot("translator.language.to", "en")
        // "local" maps to null; any other string, such as the default "en", is returned as is.
        when (lang) {
            "local" -> null
            else -> lang
        }
    }

    private val autoTranslationSettings: AutoTranslationSettings? by lazy {
        val minimumVipLevelForAuto: Int = configValuesProvider.getInt("translator.auto.vip", 1)
        val vipLevel = try {
            VipStatus2.fromSwigVipLevel(minimumVipLevelForAuto)
        } catch (ignore: Exception) {
            // An unconvertible level makes the whole setting null.
            return@lazy null
        }
        // Splits on commas without trimming, so "ar, en" yields "ar" and " en"; duplicates
        // collapse in the set.
        val languagesList = configValuesProvider.getStringSnapshot("translator.auto.lang", "ar").split(",")
        AutoTranslationSettings(vipLevel, ArraySet<String>(languagesList))
    }

    override fun isEnabled(): Boolean = isEnabledValue

    override fun isTranslationsEnabledFotViewers(): Boolean = isTranslationEnabledForViewers

    override fun broadcasterDiamondsThreshold(): Int {
        return when {
            diamondsThresholdSocValue < 0 -> 0
            else -> diamondsThresholdSocValue
        }
    }

    override fun translateToLanguage(): String? = translateToLanguage

    override fun minAuthorVipLevelToTranslate(): VipStatus2 = minAuthorVipLevelToTranslate

    override fun autoTranslationSettings(): AutoTranslationSettings? = autoTranslationSettings
}
