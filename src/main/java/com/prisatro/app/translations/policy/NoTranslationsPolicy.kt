package com.prisatro.app.translations.policy

import com.prisatro.app.live.LiveEventProvider.LiveEvent

/**
 * The policy when translations are off: no message is translatable and none has a target language.
 */
class NoTranslationsPolicy : MessageTranslationPolicy {
    override fun isAllowedToAutoTranslate(liveEvent: LiveEvent): Boolean = false

    override fun isTranslatable(liveEvent: LiveEvent): Boolean = false

    override fun targetLanguage(liveEvent: LiveEvent): String? = null
}
