/*
 * Holds the latest form and confirmation outcomes in LiveData, so observers that attach again
 * after recreation still get them. Each step's presenter writes through a setter or its alias, and
 * only read-only LiveData is exposed.
 */
package me.tango.account.deletion.presentation

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * The outcome of each step (form, confirmation), kept across configuration changes.
 */
class AccountDeletionScenarioViewModel : ViewModel() {
    private val formResultLiveData = MutableLiveData<AccountDeletionFormResult>()
    private val confirmationResultLiveData = MutableLiveData<AccountDeletionConfirmationResult>()

    val formResult: LiveData<AccountDeletionFormResult> get() = formResultLiveData
    val confirmationResult: LiveData<AccountDeletionConfirmationResult> get() = confirmationResultLiveData

    /**
     * This uses LiveData.setValue, so it must be called on the main thread. Passing null clears
     * the stored result.
     */
    fun setFormResult(result: AccountDeletionFormResult?) {
        formResultLiveData.value = result
    }

    fun onFormResult(result: AccountDeletionFormResult) = setFormResult(result)

    fun setConfirmationResult(result: AccountDeletionConfirmationResult?) {
        confirmationResultLiveData.value = result
    }

    fun setConfirmationChoice(choice: AccountDeletionConfirmationResult) = setConfirmationResult(choice)
}
