/*
 * Decides which live events may be translated, and only chat messages ever qualify.
 * Auto-translation requires another author's message with a high enough VIP level and at least one
 * letter. General translatability requires the configured VIP level and a listed language.
 * Subclasses can narrow the auto-translate check by overriding isTranslatableMessage.
 */
package com.prisatro.app.translations.policy

import com.prisatro.app.live.LiveEventProvider.LiveEvent
import com.prisatro.app.translations.config.LiveMessagingTranslationConfig
import com.prisatro.call_base.ProfileManager

abstract class BaseLiveMessageTranslationsPolicy(private val myAccount: ProfileManager,
                                                 private val config: LiveMessagingTranslationConfig): MessageTranslationPolicy {

    override fun isAllowedToAutoTranslate(liveEvent: LiveEvent): Boolean {
        return when (liveEvent) {
            is LiveEvent.Message -> isTranslatableMessage(liveEvent)
            else -> false
        }
    }

    open fun isTranslatableMessage(messageEvent: LiveEvent.Message): Boolean {
        // All three checks must pass, and the letter scan runs last, so it is skipped for own
        // messages.
        return myAccount.accountId != messageEvent.authorAccountId
                && messageEvent.authorVipLevel.isAtLeast(config.minAuthorVipLevelToTranslate())
                && containsTranslatableCharacters(messageEvent.text)
    }

    override fun isTranslatable(liveEvent: LiveEvent): Boolean {
        // With no auto-translation settings in the config, no event counts as translatable.
        val translatableMessageConfig = config.autoTranslationSettings() ?: return false
        return when (liveEvent) {
            is LiveEvent.Message -> {
                val messageLanguage = liveEvent.language
                // A message whose language is null is never translatable, even with a high enough
                // VIP level.
                liveEvent.authorVipLevel.isAtLeast(translatableMessageConfig.vipLevel)
                        && messageLanguage != null
                        && messageLanguage in translatableMessageConfig.languages
            }
            else -> false
        }
    }

    private companion object {
        /**
         * Checks whether message contains some translatable characters. If not - no translations
         * should be even sent.
         */
        private fun containsTranslatableCharacters(text: String): Boolean {
            // Text such as "123 !!" has no letter and yields false, and so does empty text.
            for (i in text.indices) {
                if (Character.isLetter(text[i])) {
                    return true
                }
            }
            return false
        }
    }
}
