/*
 * Marks a source language as known or guessed; both expose it as language.
 */
package me.tango.android.translations.domain

sealed class SourceLanguage(val language: Language) {

    class Known(val fromLanguage: Language) : SourceLanguage(fromLanguage)
    class Guessed(val fromGuessedLanguage: Language) : SourceLanguage(fromGuessedLanguage)
}
