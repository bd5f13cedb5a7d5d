/*
 * Reads and sets, per language, whether text is auto-translated.
 */
package me.tango.android.translations.domain

interface TranslationsPreferences {
    fun isAutoTranslatedLanguage(lang: Language): Boolean
    fun setAutoTranslationForLanguage(lang: Language, isAutoTranslated: Boolean)
}
