/*
 * The confirmation dialog's view; its presenter registers one listener for yes, no and back.
 */
package me.tango.account.deletion.presentation

interface AccountDeletionConfirmationMvpView {
    fun setListener(listener: Listener)

    interface Listener {
        fun onAccountDeletionConfirmed()
        fun onAccountDeletionCancelled()
        fun onBack()
    }
}
