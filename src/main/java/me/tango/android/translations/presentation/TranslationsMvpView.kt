/*
 * Each display call names its item by id instead of passing text. The listener set on the view
 * reports a translate click with the text, a source language that may be null, the target language
 * and whether auto-translation is allowed.
 */
package me.tango.android.translations.presentation

import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult

/**
 * A list of translatable items, addressed by item id.
 */
interface TranslationsMvpView {
    fun setTranslationsListener(listener: Listener)
    fun showIsTranslatable(itemId: Long, isTranslatable: Boolean)
    fun showOriginalText(itemId: Long)
    fun showTranslationInProgress(itemId: Long)
    fun showTranslationResult(itemId: Long, result: TranslationResult)

    interface Listener {
        fun onTranslateClicked(itemId: Long, text: String, fromLanguage: SourceLanguage?, toLanguage: String,
                               isAllowedToAutoTranslate: Boolean)
    }
}
