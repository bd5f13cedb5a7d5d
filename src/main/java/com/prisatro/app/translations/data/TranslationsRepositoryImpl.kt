package com.prisatro.app.translations.data

import android.support.v4.util.LongSparseArray
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.translator.ErrorCode
import com.prisatro.corefacade.translator.TranslatorService
import com.prisatro.corefacade.translator.TranslatorServiceListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.domain.TranslationsRepository
import java.util.concurrent.atomic.AtomicLong

/**
 * Implementation of [TranslationsRepository] which bridges the domain to the
 * com.prisatro.corefacade.translator.TranslatorService.
 *
 * This implementation:
 * * Keeps "pending" results for unseen requestId from core
 * * Closes Singles on receiving result from core.
 */
class TranslationsRepositoryImpl(private val translatorService: Provider<TranslatorService>) : TranslationsRepository {
    private var isServiceListenerSubscribed = false
    private val resultsEmittersLock = Object()
    private val emittersByReqId = LongSparseArray<MutableList<SingleEmitter<TranslationResult>>>()
    private val resultByReqId = LongSparseArray<TranslationResult>()
    private val listener: TranslatorServiceListener by lazy {
        object : TranslatorServiceListener() {
            override fun onTranslationSuccess(reqId: Long, text: String?) {
                // A success callback with null text is reported as a failure.
                val result = if (text == null) {
                    TranslationResult.Failed
                } else {
                    TranslationResult.Translated(text)
                }
                deliverResult(reqId, result)
            }

            override fun onTranslationFailed(reqId: Long, errorCode: ErrorCode?) {
                // The error code is dropped; every failure maps to the same Failed result.
                deliverResult(reqId, TranslationResult.Failed)
            }
        }
    }

    /**
     * Results that arrive before any subscriber registered for the request are parked here.
     * Otherwise the waiting emitters are removed under the lock and signalled after it is
     * released.
     */
    private fun deliverResult(requestId: Long, result: TranslationResult) {
        val list = synchronized(resultsEmittersLock) {
            val list = emittersByReqId.get(requestId)
            if (list == null) {
                resultByReqId.put(requestId, result)
            } else {
                emittersByReqId.remove(requestId)
            }
            list
        }

        // Emitters are signalled outside the lock so downstream code never runs while holding it.
        list?.forEach {
            it.onSuccess(result)
        }
    }

    override fun translate(text: String, fromLanguage: SourceLanguage?, toLanguage: String): Single<TranslationResult> {
        // -1 means no request was sent to the service yet
        val requestId = AtomicLong(-1L)
        // requestId is shared by every subscription of the returned Single; while its request is
        // pending later subscriptions wait on the same reqId, once it completed a new one is sent.
        val result = Single.create<TranslationResult> {
            // The listener is added on first subscription, before any translate call, so results
            // from the service can reach deliverResult.
            if (!isServiceListenerSubscribed) {
                translatorService.get().addListener(listener)
                isServiceListenerSubscribed = true
            }

            // The service call happens while holding the lock. deliverResult therefore either
            // parks the result before the lookup below or finds this emitter already registered.
            val result = synchronized(resultsEmittersLock) {
                var reqId: Long = requestId.get()
                if (reqId == -1L || (resultByReqId.get(reqId) == null && emittersByReqId.get(reqId) == null)) {
                    // assign reqId and call service
                    reqId = translatorService.get().translate(text, toLanguage)
                    requestId.set(reqId)
                }

                val result = resultByReqId.get(reqId)
                if (result == null) {
                    // subscribe for result
                    val emittersList = emittersByReqId.get(reqId)?: mutableListOf()
                    emittersList.add(it)
                    emittersByReqId.put(reqId, emittersList)
                } else {
                    // A parked result is removed so it is handed out once.
                    resultByReqId.remove(reqId)
                }
                result
            }
            if (result != null) {
                // result was available - deliver it instantly
                it.onSuccess(result)
            }
        }
        return result
    }
}
