/*
 * Per-item view contract: it is told whether the item is translatable, then shows the given source
 * text as original, in progress, or with its result.
 */
package me.tango.android.translations.presentation

import me.tango.android.translations.domain.TranslationResult

/**
 * One translatable item on screen.
 */
interface TranslationItemMvpView {
    fun showIsTranslatable(isTranslatable: Boolean)
    fun showOriginalText(sourceText: String)
    fun showTranslationInProgress(sourceText: String)
    fun showTranslationResult(sourceText: String, result: TranslationResult)
}
