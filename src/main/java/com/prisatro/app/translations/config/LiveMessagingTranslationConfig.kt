package com.prisatro.app.translations.config

import com.prisatro.app.profile.vip.model.VipStatus2

interface LiveMessagingTranslationConfig {
    fun minAuthorVipLevelToTranslate(): VipStatus2
    fun isTranslationsEnabledFotViewers(): Boolean
    fun broadcasterDiamondsThreshold(): Int
    fun translateToLanguage(): String?
    /**
     * Returns automatic translation settings, or null when auto translation is not available.
     */
    fun autoTranslationSettings(): AutoTranslationSettings?
    fun isEnabled(): Boolean
}
