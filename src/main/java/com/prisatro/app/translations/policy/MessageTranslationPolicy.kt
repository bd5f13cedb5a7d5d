package com.prisatro.app.translations.policy

import com.prisatro.app.live.LiveEventProvider.LiveEvent

interface MessageTranslationPolicy {
    /**
     * @return true if policy allows to auto-translate this specific message.
     */
    fun isAllowedToAutoTranslate(liveEvent: LiveEvent): Boolean

    /**
     * If message is translatable at all (i.e. may be translated automatically or on user request)
     */
    fun isTranslatable(liveEvent: LiveEvent): Boolean
    /**
     * Language to translate into, or null when none is known.
     */
    fun targetLanguage(liveEvent: LiveEvent): String?
}
