/*
 * Provides the translations repository by wrapping the given TranslatorService provider in a
 * TranslationsRepositoryImpl.
 */
package com.prisatro.app.translations.di

import com.prisatro.app.translations.data.TranslationsRepositoryImpl
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.translator.TranslatorService
import me.tango.android.translations.domain.TranslationsRepository

class TranslationsModule {

    /**
     * The provider is passed through unresolved, so the service is fetched only on subscription.
     */
    fun provideTranslationsRepository(translatorService: Provider<TranslatorService>): TranslationsRepository {
        return TranslationsRepositoryImpl(translatorService)
    }

}
