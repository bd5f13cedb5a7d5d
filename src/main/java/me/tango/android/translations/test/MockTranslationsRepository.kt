/*
 * Fake repository that, after an optional sleep on the given scheduler, emits a Translated result
 * built from the trimmed text prefixed with the target language in parentheses.
 */
package me.tango.android.translations.test

import io.reactivex.Scheduler
import io.reactivex.Single
import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.domain.TranslationsRepository

open class MockTranslationsRepository(
        private val bgScheduler: Scheduler,
        private val bgDelayMs: Long = 0L
) : TranslationsRepository {
    override fun translate(text: String, fromLanguage: SourceLanguage?, toLanguage: String): Single<TranslationResult> =
            Single.fromCallable {
                try {
                    Thread.sleep(bgDelayMs)
                } catch (ignored: InterruptedException) {
                    // Restores the interrupt flag cleared by catching, and the result is still
                    // emitted.
                    Thread.currentThread().interrupt()
                }
                // Example: text " hi " to "es" yields "(es) hi"; the cast widens the type so
                // fromCallable produces Single<TranslationResult>.
                TranslationResult.Translated("($toLanguage) ${text.trim()}") as TranslationResult
            }.subscribeOn(bgScheduler)
}
