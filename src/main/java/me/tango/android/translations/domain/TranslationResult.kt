/*
 * Each result carries a Type tag that matches its subclass: Translated with its text, or the
 * single Failed object.
 */
package me.tango.android.translations.domain

/**
 * The outcome of one translation request.
 */
sealed class TranslationResult(val resultType: Type) {
    enum class Type { translated, failed }

    data class Translated(val resultText: String) : TranslationResult(Type.translated)

    object Failed : TranslationResult(Type.failed)
}
