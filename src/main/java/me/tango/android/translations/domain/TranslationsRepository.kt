/*
 * Translates text asynchronously to a target language; the source may be null.
 */
package me.tango.android.translations.domain

import io.reactivex.Single

interface TranslationsRepository {

    fun translate(text: String, fromLanguage: SourceLanguage?, toLanguage: Language): Single<TranslationResult>
}
