/*
 * Keeps per-item translatable and translated flags and links each item id to one translation
 * request id issued by an internal TranslationsViewModel, so repeated translate calls for an item
 * reuse its first request. Items never set read as false for both flags. translationFromMemory can
 * only find something after translateItem has run for that item, because the item-to-request
 * mapping is filled only there.
 */
package me.tango.android.translations.presentation

import android.arch.lifecycle.ViewModel
import android.support.v4.util.LongSparseArray
import android.support.v4.util.SparseArrayCompat
import io.reactivex.Single
import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.domain.TranslationsRepository

/**
 * Aimed to hold a translation state of all translatable items.
 */
class TranslatableItemsViewModel(translationsRepo : TranslationsRepository) : ViewModel() {
    private val isTranslatableByItemId = LongSparseArray<Boolean>()
    private val isTranslatedByItemId = LongSparseArray<Boolean>()
    private val translationsViewModel = TranslationsViewModel(translationsRepo)
    private val itemToRequestIdMap = LongSparseArray<Int>() // item id -> translation request id
    private val requestToItemIdMap = SparseArrayCompat<Long>() // translation request id -> item id

    fun isTranslatable(itemId: Long): Boolean = isTranslatableByItemId.get(itemId, false)

    fun isTranslated(itemId: Long): Boolean = isTranslatedByItemId.get(itemId, false)

    fun setIsTranslatable(itemId: Long, isTranslatable: Boolean) {
        isTranslatableByItemId.put(itemId, isTranslatable)
    }

    fun setIsTranslated(itemId: Long, isTranslated: Boolean) {
        isTranslatedByItemId.put(itemId, isTranslated)
    }

    internal fun translationFromMemory(itemId: Long): TranslationResult? {
        // -1 marks an item without a translation request
        val translationRequestId = itemToRequestIdMap.get(itemId, -1)
        // No request yet means nothing can be cached, so the caller has to start a translation
        // through translateItem.
        if (translationRequestId == -1) return null
        return translationsViewModel.translationResultFromMemory(translationRequestId)
    }

    internal fun translateItem(itemId: Long, text: String, fromLanguage: SourceLanguage?, toLanguage: String): Single<TranslationResult> {
        var translationRequestId = itemToRequestIdMap.get(itemId, -1)

        // Only the first call for an item issues a request; later calls reuse the stored id, even
        // if they pass other text or languages.
        if (translationRequestId == -1) {
            translationRequestId = translationsViewModel.translate(text, fromLanguage, toLanguage)

            itemToRequestIdMap.put(itemId, translationRequestId)
            requestToItemIdMap.put(translationRequestId, itemId)
        }

        // Returns the result stream for that request, whether it was just created or reused, so
        // several callers can wait on the same request.
        return translationsViewModel.translationResult(translationRequestId)
    }

}
