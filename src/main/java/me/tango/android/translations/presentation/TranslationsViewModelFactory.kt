/*
 * Builds the two translation ViewModels with the shared repository and hands any other class to a
 * no-argument NewInstanceFactory.
 */
package me.tango.android.translations.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import me.tango.android.translations.domain.TranslationsRepository

class TranslationsViewModelFactory(
        private val translationsRepo: TranslationsRepository
) : ViewModelProvider.Factory {

    /**
     * Lazy, so the fallback factory is only created when an unlisted class is requested.
     */
    private val fallbackFactory: ViewModelProvider.Factory by lazy { ViewModelProvider.NewInstanceFactory() }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matching is by class equality, so subclasses of these ViewModels go to the fallback.
        return when (modelClass) {
            TranslationsViewModel::class.java -> TranslationsViewModel(translationsRepo) as T
            TranslatableItemsViewModel::class.java -> TranslatableItemsViewModel(translationsRepo) as T
            else -> fallbackFactory.create(modelClass)
        }
    }
}
