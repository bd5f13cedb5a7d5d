package me.tango.android.translations.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import me.tango.android.translations.domain.TranslationsRepository

class TranslationsViewModelFactory(
        private val translationsRepo: TranslationsRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches exact classes only, so a subclass falls through to the fallback.
        return when (modelClass) {
            TranslationsViewModel::class.java -> TranslationsViewModel(translationsRepo) as T
            TranslatableItemsViewModel::class.java -> TranslatableItemsViewModel(translationsRepo) as T
            // Any other class needs a no-arg constructor.
            else -> modelClass.newInstance()
        }
    }
}
