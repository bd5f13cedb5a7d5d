/*
 * Connects per-item list holders to the translations presenter. The caller reports binds and
 * window attach/detach by item id, and presenter calls go to the holder currently registered for
 * that id. Original text is remembered per id so that text replacements can be published on the
 * subject when a translation arrives or is reverted. Translate clicks are forwarded to the
 * listener set by setTranslationsListener.
 */
package me.tango.android.translations

import android.support.v4.util.LongSparseArray

import io.reactivex.subjects.Subject

import me.tango.android.translations.domain.SourceLanguage
import me.tango.android.translations.domain.TranslationResult
import me.tango.android.translations.presentation.MessageTextReplacement
import me.tango.android.translations.presentation.TranslationItemMvpView
import me.tango.android.translations.presentation.TranslationsMvpView

class RecyclerTranslationsMvpViewImpl<VH : TranslationItemMvpView>(private val messageReplacementSubject: Subject<MessageTextReplacement>) : TranslationsMvpView, TranslationsMvpView.Listener {

    private var listener: TranslationsMvpView.Listener? = null

    /**
     * Holders keyed by item id; a detached item has no entry, so presenter updates for it reach no
     * holder.
     */
    private val activeViewHolders = LongSparseArray<VH>()
    /**
     * Original text outlives detach; entries are overwritten on rebind but never removed.
     */
    private val originalText = LongSparseArray<String>()

    fun onBeforeBindView(itemId: Long, holder: VH, text: String) {
        activeViewHolders.put(itemId, holder)
        originalText.put(itemId, text)
    }

    fun onViewAttachedToWindow(itemId: Long, holder: VH) {
        activeViewHolders.put(itemId, holder)
    }

    /**
     * Removes by id only, whichever holder is passed.
     */
    fun onViewDetachedFromWindow(itemId: Long, holder: VH) {
        activeViewHolders.remove(itemId)
    }

    override fun setTranslationsListener(listener: TranslationsMvpView.Listener) {
        this@RecyclerTranslationsMvpViewImpl.listener = listener
    }

    override fun showIsTranslatable(itemId: Long, isTranslatable: Boolean) {
        activeViewHolders[itemId]?.showIsTranslatable(isTranslatable)
    }

    /**
     * A replacement is published only when the original text is known; the holder still gets ""
     * otherwise.
     */
    override fun showOriginalText(itemId: Long) {
        val originalMessage = originalText[itemId]
        if (originalMessage != null ) {
            messageReplacementSubject.onNext(MessageTextReplacement(itemId, originalMessage))
        }
        activeViewHolders[itemId]?.showOriginalText(originalMessage ?: "")
    }

    override fun showTranslationInProgress(itemId: Long) {
        activeViewHolders[itemId]?.showTranslationInProgress(originalText[itemId] ?: "")
    }

    override fun showTranslationResult(itemId: Long, result: TranslationResult) {
        val originalMessage = originalText[itemId]
        // Any non-Translated result falls back to the original text, so it republishes the
        // original message; the value is null only when neither exists.
        val resultString: String? = when (result) {
            is TranslationResult.Translated -> result.resultText
            else -> originalMessage
        }
        if (resultString != null) {
            messageReplacementSubject.onNext(MessageTextReplacement(itemId, resultString))
        }
        // The holder receives the original text and the raw result, not the resolved string.
        activeViewHolders[itemId]?.showTranslationResult(originalMessage ?: "", result)
    }

    /**
     * Dropped when no listener has been set yet.
     */
    override fun onTranslateClicked(itemId: Long, text: String, fromLanguage: SourceLanguage?, toLanguage: String, isAllowedToAutoTranslate: Boolean) {
        listener?.onTranslateClicked(itemId, text, fromLanguage, toLanguage, isAllowedToAutoTranslate)
    }

}
