package com.prisatro.app.translations.config

import com.prisatro.app.profile.vip.model.VipStatus

class NopLiveMessagingTranslationConfig : LiveMessagingTranslationConfig {
    override fun minAuthorVipLevelToTranslate(): VipStatus = VipStatus.NONE

    override fun isTranslationsEnabledFotViewers(): Boolean = false

    override fun broadcasterDiamondsThreshold(): Int = 0

    override fun translateToLanguage(): String? = null

    override fun autoTranslationSettings(): AutoTranslationSettings? = null

    override fun isEnabled(): Boolean = false
}
