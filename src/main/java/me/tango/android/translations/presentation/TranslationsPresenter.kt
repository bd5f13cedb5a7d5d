/*
 * Decides how each item shows its text: original, translation in progress, or translated. Binding
 * records whether an item is translatable and, for translatable items, may switch it to translated
 * when auto-translation is on for its source language. Clicks toggle the translated state and,
 * when allowed, save that choice as the language's auto-translation preference. Flags and request
 * links live in TranslatableItemsViewModel, so cached results show at once and others are fetched
 * and delivered on the main thread, with each subscription disposed when the lifecycle owner is
 * destroyed.
 */
package me.tango.android.translations.presentation

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.domain.TranslationsPreferences

class TranslationsPresenter(private val lifecycle : LifecycleOwner,
                            private val itemsViewModel :TranslatableItemsViewModel,
                            private val view : TranslationsMvpView,
                            private val translationsPrefs: TranslationsPreferences) :
        TranslationsMvpView.Listener {
    /**
     * Registers this presenter as the view's listener for translate clicks.
     */
    fun execute() {
        view.setTranslationsListener(this)
    }

    override fun onTranslateClicked(itemId: Long, text: String,
                                    fromLanguage: SourceLanguage?, toLanguage: String,
                                    isAllowedToAutoTranslate : Boolean) {
        // A click always flips the translated state, whereas binding only ever turns it on.
        handleTranslatableItem(itemId, text, fromLanguage, toLanguage, true, isAllowedToAutoTranslate)
    }

    fun bindNonTranslatable(itemId: Long, text: String) {
        // The stored false flag makes later clicks on this item show the original text instead of
        // translating.
        itemsViewModel.setIsTranslatable(itemId, false)
        view.showIsTranslatable(itemId, false)
        view.showOriginalText(itemId)
    }

    fun bindTranslatable(itemId: Long, text: String, fromLanguage: SourceLanguage?,
                         toLanguage: String, isAllowedToAutoTranslate : Boolean) {
        // The flag is set before handling so the translatable check inside handleTranslatableItem
        // passes.
        itemsViewModel.setIsTranslatable(itemId, true)
        handleTranslatableItem(itemId, text, fromLanguage, toLanguage, false, isAllowedToAutoTranslate)
    }

    private fun handleTranslatableItem(itemId: Long, text: String, fromLanguage: SourceLanguage?,
                                       toLanguage: String, doToggleTranslatedState : Boolean,
                                       isAllowedToAutoTranslate : Boolean) {
        val isTranslatable = itemsViewModel.isTranslatable(itemId)
        view.showIsTranslatable(itemId, isTranslatable)

        if (isTranslatable) {
            var isTranslated = itemsViewModel.isTranslated(itemId)

            // Example: an item read as not translated becomes translated on click, and with
            // auto-translation allowed its source language is saved as auto-translated, so other
            // items in that language get translated when they are bound.
            if (doToggleTranslatedState) {
                isTranslated = !isTranslated
                itemsViewModel.setIsTranslated(itemId, isTranslated)

                if (isAllowedToAutoTranslate && fromLanguage != null) {
                    translationsPrefs.setAutoTranslationForLanguage(fromLanguage.language, isTranslated)
                }
            } else {
                // auto translate for item
                if (isAllowedToAutoTranslate &&
                    !isTranslated &&
                    fromLanguage != null &&
                    translationsPrefs.isAutoTranslatedLanguage(fromLanguage.language)) {

                    // Storing the flag keeps the item translated when it is bound again, because
                    // the auto branch is skipped once the item reads as translated.
                    itemsViewModel.setIsTranslated(itemId, true)
                    isTranslated = true
                }
            }

            if (isTranslated) {
                translateItem(itemId, text, fromLanguage, toLanguage)
            } else {
                view.showOriginalText(itemId)
            }
        } else {
            view.showOriginalText(itemId)
        }
    }

    private fun translateItem(itemId: Long, text: String, fromLanguage: SourceLanguage?, toLanguage: String) {
        // A cached result is shown directly, so an item that is bound again does not go back to
        // the progress state.
        val result = itemsViewModel.translationFromMemory(itemId)
        if (result != null) {
            view.showTranslationResult(itemId, result)
        } else {
            view.showTranslationInProgress(itemId)
            subscribeForTranslation(itemId, text, fromLanguage, toLanguage)
        }
    }

    private fun subscribeForTranslation(itemId : Long, text: String, fromLanguage: SourceLanguage?, toLanguage: String) {
        // If a request for this item is still pending, the view model reuses it, so each rebind
        // while it is pending adds another subscription to the same request.
        val single = itemsViewModel.translateItem(itemId, text, fromLanguage, toLanguage)

        val observer = object : DisposableSingleObserver<TranslationResult>() {
            override fun onSuccess(result: TranslationResult) {
                view.showTranslationResult(itemId, result)
            }

            // Any error is shown as a failed result so the item does not stay in the progress
            // state.
            override fun onError(e: Throwable) {
                view.showTranslationResult(itemId, TranslationResult.Failed)
            }
        }

        // Results are delivered on the main thread so the view is updated there.
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)

        // Each subscription adds its own lifecycle observer, which disposes that subscription on
        // destroy and then removes itself, so no result reaches the view after the owner is gone.
        lifecycle.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observer.dispose()
                lifecycle.lifecycle.removeObserver(this)
            }
        })
    }
}
