/*
 * Screen operations the account deletion scenario drives: show the form, show confirmation, close.
 */
package me.tango.account.deletion.presentation

import me.tango.account.deletion.domain.AccountDeletionRequest

interface AccountDeletionScenarioMvpView {
    fun showAccountDeletionForm(initialState: AccountDeletionRequest?)
    fun showAccountDeletionConfirmationDialog()

    fun dismiss()
}
