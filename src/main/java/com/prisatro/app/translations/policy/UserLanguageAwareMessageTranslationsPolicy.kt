package com.prisatro.app.translations.policy

import com.prisatro.app.live.LiveEventProvider.LiveEvent
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig
import com.prisatro.call_base.ProfileManager

/**
 * Auto-translate policy which is aware of user's preferred language.
 *
 * Policy should be a stateful entity - accumulating preferred languages, see [addPreferredLanguage].
 */
class UserLanguageAwareMessageTranslationsPolicy(myAccount: ProfileManager,
                                                 private val config: LiveMessagingTranslationConfig
): BaseLiveMessageTranslationsPolicy(myAccount, config) {
    /**
     * Duplicate languages collapse. mainLanguage is fixed by the first add and later adds never
     * change it.
     */
    private val preferredLanguages: MutableSet<String> = mutableSetOf()
    private var mainLanguage: String? = null

    /**
     * Adds [lang]; the first added language is used as main language in [targetLanguage].
     */
    fun addPreferredLanguage(lang: String) {
        preferredLanguages += lang
        if (mainLanguage == null) {
            // If we do not have a main language defined - assign it to first added.
            mainLanguage = lang
        }
    }

    override fun isTranslatableMessage(messageEvent: LiveEvent.Message): Boolean {
        if (!super.isTranslatableMessage(messageEvent)) {
            return false
        }
        // A configured target language takes precedence over the preferred languages.
        val translateToLanguage = config.translateToLanguage()
        // With no preferred languages, every message passing the base checks is translated,
        // including those with null language.
        return if (translateToLanguage == null) {
            // not a pre-defined target language - do translation if message language is not in one of my languages
            messageEvent.language !in preferredLanguages
        } else {
            // target language is predefined - do not translate messages with target language
            messageEvent.language != translateToLanguage
        }
    }

    override fun targetLanguage(liveEvent: LiveEvent): String? {
        // Null when no target is configured and no language has been added yet.
        return config.translateToLanguage() ?: mainLanguage
    }
}
