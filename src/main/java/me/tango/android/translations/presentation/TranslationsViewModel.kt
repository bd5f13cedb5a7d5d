/*
 * Starts each translation through the repository and returns a sequence id that indexes a growing
 * results list. Each id's Single and observer are kept in sparse maps while the request runs. On
 * success or error, the result (or Failed) is written into that slot and both map entries are
 * dropped. Callers can then read a finished result synchronously, or get back the Single that is
 * still pending. Clearing the ViewModel disposes every observer still waiting.
 */
package me.tango.android.translations.presentation

import android.arch.lifecycle.ViewModel
import android.support.v4.util.SparseArrayCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.domain.TranslationsRepository

/**
 * Cache for translation results in ViewModel, keyed by request sequence id.
 */
class TranslationsViewModel(
        private val translationsRepository: TranslationsRepository
) : ViewModel() {

    /**
     * Slot seqId holds null while its request runs and the outcome afterwards; ids are appended in
     * order, so index always equals id.
     */
    private val resultsBySeqId = ArrayList<TranslationResult?>()
    private val pendingResultsBySeqId = SparseArrayCompat<Single<TranslationResult>>()
    private val subscriptionsBySeqId = SparseArrayCompat<DisposableSingleObserver<TranslationResult>>()
    private var requestCount = 0

    fun translate(text: String, fromLanguage: SourceLanguage?, toLanguage: String): Int {
        // Post-increment, so the first call gets 0 and the next 1; since each call appends one
        // slot, seqId equals the list size here and add() appends.
        val seqId = requestCount++
        resultsBySeqId.add(seqId, null)
        val translationSingle = translationsRepository.translate(text, fromLanguage, toLanguage)
        val subscription = object : DisposableSingleObserver<TranslationResult>() {

            override fun onSuccess(result: TranslationResult) {
                // Runs on the main thread because of observeOn below, so the collections are only
                // mutated there.
                resultsBySeqId[seqId] = result
                subscriptionsBySeqId.remove(seqId)
                pendingResultsBySeqId.remove(seqId)
            }

            override fun onError(e: Throwable) {
                // Errors are cached as Failed, so later lookups return a value instead of the
                // pending Single.
                resultsBySeqId[seqId] = TranslationResult.Failed
                subscriptionsBySeqId.remove(seqId)
                pendingResultsBySeqId.remove(seqId)
            }
        }
        pendingResultsBySeqId.put(seqId, translationSingle)
        subscriptionsBySeqId.put(seqId, subscription)
        // Entries are stored before subscribing so an immediate callback finds and removes them.
        translationSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(subscription)
        return seqId
    }

    fun translationResultFromMemory(seqId: Int): TranslationResult? {
        // The range check avoids IndexOutOfBounds; null means either an unknown id or a request
        // still pending.
        return if (seqId in 0 until resultsBySeqId.size) {
            resultsBySeqId[seqId]
        } else {
            null
        }
    }

    // Returns the cached result if available, otherwise the still pending request.
    fun translationResult(seqId: Int): Single<TranslationResult> {
        // A null slot or out-of-range id falls through to the pending Single stored under that id.
        return resultsBySeqId.getOrNull(seqId)
                ?.let { Single.just(it) }
                ?: pendingResultsBySeqId.get(seqId)!!
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from writing into the maps after clearing;
        // resultsBySeqId itself is kept.
        for (index in 0 until subscriptionsBySeqId.size()) {
            subscriptionsBySeqId.valueAt(index).dispose()
        }
        subscriptionsBySeqId.clear()
        pendingResultsBySeqId.clear()
    }
}
