/*
 * Forwards the user's answer on the deletion confirmation view to the shared scenario view model.
 * execute must be called first to register this presenter as the view's listener. After that,
 * confirm, cancel and back each store the matching result (yes, no, back) in the scenario.
 */
package me.tango.account.deletion.presentation

/**
 * Account deletion confirmation presenter.
 */
class AccountDeletionConfirmationPresenter(private val view: AccountDeletionConfirmationMvpView,
                                           private val accountDeletionScenario: AccountDeletionScenarioViewModel)
    : AccountDeletionConfirmationMvpView.Listener {

    fun execute() {
        view.setListener(this)
    }

    /**
     * See [AccountDeletionConfirmationMvpView.Listener.onAccountDeletionConfirmed].
     */
    override fun onAccountDeletionConfirmed() {
        accountDeletionScenario.setConfirmationChoice(AccountDeletionConfirmationResult.yes)
    }

    /**
     * See [AccountDeletionConfirmationMvpView.Listener.onAccountDeletionCancelled].
     */
    override fun onAccountDeletionCancelled() {
        accountDeletionScenario.setConfirmationChoice(AccountDeletionConfirmationResult.no)
    }

    /**
     * See [AccountDeletionConfirmationMvpView.Listener.onBack].
     */
    override fun onBack() {
        // Back is stored as its own result rather than being folded into no.
        accountDeletionScenario.setConfirmationChoice(AccountDeletionConfirmationResult.back)
    }
}
