package me.tango.account.deletion.presentation

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.os.Bundle

/**
 * Account deletion form view model.
 */
class AccountDeletionFormViewModel : ViewModel() {
    /** Selected reason live data. */
    private val selectedReasonLiveData = MutableLiveData<Int>()
    /** Comment live data. */
    private val commentLiveData = MutableLiveData<String>()

    /**
     * Init selected reason.
     */
    init {
        // Starting with reason 0 means the selection has a value before the user picks one.
        selectedReasonLiveData.value = 0
    }

    /**
     * Get reasons; the last one (7) is "other".
     */
    fun reasons(): IntArray = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7)

    /**
     * Get selected reason.
     */
    fun selectedReason(): LiveData<Int> = selectedReasonLiveData

    /**
     * Select [reason].
     */
    fun selectReason(reason: Int) {
        // Any id is accepted here without checking it against reasons().
        selectedReasonLiveData.value = reason
    }

    /**
     * Select reason by [reasonPosition].
     */
    fun selectReasonPosition(reasonPosition: Int) {
        val reasons = reasons()
        // Out-of-range positions are ignored and the previous selection is kept; with 8 reasons,
        // position 8 changes nothing.
        if (reasonPosition in 0 until reasons.size) {
            selectedReasonLiveData.value = reasons[reasonPosition]
        }
    }

    /**
     * Get max comment length.
     */
    fun maxCommentLength(): Int = 500

    /**
     * Is comment input enabled? Only for the "other" reason.
     */
    fun commentIsEnabled(): LiveData<Boolean> =
            Transformations.map(selectedReasonLiveData) { reason -> reason != null && reason == 7 }

    /**
     * Get comment length live data.
     */
    fun commentLength(): LiveData<Int> =
            Transformations.map(commentLiveData) { comment -> comment?.length ?: 0 }

    /**
     * Get comment live data.
     */
    fun comment(): LiveData<String> = commentLiveData

    /**
     * Update [comment].
     */
    fun updateComment(comment: String) {
        commentLiveData.value = comment
    }

    /**
     * Save state to the [outState].
     */
    fun saveState(outState: Bundle) {
        // The reason is written only if it is set. The comment may be written as null.
        selectedReason().value?.let { outState.putInt(stateKeyReason, it) }
        outState.putString(stateKeyComment, comment().value)
    }

    /**
     * Restore state from the [state] into the view model.
     */
    fun restoreState(state: Bundle?) {
        state?.let {
            // -1 marks an absent reason and never collides with the ids 0..7.
            val selectedReason = it.getInt(stateKeyReason, -1)
            if (selectedReason != -1) {
                this@AccountDeletionFormViewModel.selectReason(selectedReason)
            }

            // A missing comment is restored as an empty string, so commentLength() then yields 0.
            val comment = it.getString(stateKeyComment, "")
            this@AccountDeletionFormViewModel.updateComment(comment)
        }
    }

    companion object {
        private const val stateKeyReason = "acc-del-reason"
        private const val stateKeyComment = "acc-del-comment"
    }
}
