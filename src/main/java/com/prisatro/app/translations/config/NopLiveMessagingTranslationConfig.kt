/*
 * Fallback config that turns translation off: enabled and viewer checks are false, there is no
 * target language or auto setting, the minimum level is NONE and the threshold is zero.
 */
package com.prisatro.app.translations.config

import com.prisatro.app.profile.vip.model.VipStatus2

class NopLiveMessagingTranslationConfig : LiveMessagingTranslationConfig {
    override fun minAuthorVipLevelToTranslate(): VipStatus2 = VipStatus2.NONE

    override fun isTranslationsEnabledFotViewers(): Boolean = false

    override fun broadcasterDiamondsThreshold(): Int = 0

    override fun translateToLanguage(): String? = null

    override fun autoTranslationSettings(): AutoTranslationSettings? = null

    override fun isEnabled(): Boolean = false
}
