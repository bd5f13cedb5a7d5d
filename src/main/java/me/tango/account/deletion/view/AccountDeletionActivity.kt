/*
 * Hosts the account deletion flow in one FrameLayout. A scenario presenter drives the steps and
 * calls back here to show the form, show the confirmation dialog or finish. Step results pass
 * through the shared scenario view model, which outlives recreation. The saved bundle goes to the
 * scenario presenter at once and to the first form presenter only. On save, both presenters write
 * into the outgoing bundle.
 */
package me.tango.account.deletion.view

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.widget.FrameLayout
import dagger.Lazy
import dagger.android.AndroidInjection
import me.tango.account.deletion.R
import me.tango.account.deletion.data.AccountDeletionReasonTextProviderImpl
import me.tango.account.deletion.domain.AccountDeletionBiLogger
import me.tango.account.deletion.domain.AccountDeletionRequest
import me.tango.account.deletion.domain.AccountDeletionRouter
import me.tango.account.deletion.presentation.AccountDeletionConfirmationMvpView
import me.tango.account.deletion.presentation.AccountDeletionConfirmationPresenter
import me.tango.account.deletion.presentation.AccountDeletionFormPresenter
import me.tango.account.deletion.presentation.AccountDeletionFormViewModel
import me.tango.account.deletion.presentation.AccountDeletionScenarioMvpView
import me.tango.account.deletion.presentation.AccountDeletionScenarioPresenter
import me.tango.account.deletion.presentation.AccountDeletionScenarioViewModel

/**
 * The account deletion screen: the reason form, then the confirmation dialog; a confirmed request goes to the router.
 */
class AccountDeletionActivity : AppCompatActivity(), AccountDeletionScenarioMvpView {

    /**
     * Field-injected by AndroidInjection. onCreate dereferences it with !!, which throws if
     * injection left it null.
     */
    @JvmField
    var interactor: Lazy<AccountDeletionRouter>? = null

    @JvmField
    var biLogger: AccountDeletionBiLogger? = null

    private lateinit var container: FrameLayout
    private lateinit var scenarioViewModel: AccountDeletionScenarioViewModel
    private lateinit var scenarioPresenter: AccountDeletionScenarioPresenter
    private var formPresenter: AccountDeletionFormPresenter? = null
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so both fields are set before the presenter below
        // is built.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Kept until the form is first shown, then cleared, so only that first form presenter
        // restores from it.
        savedState = savedInstanceState
        container = FrameLayout(this)
        setContentView(container)
        // Scoped to this activity, so the same instance comes back after a configuration change.
        scenarioViewModel = ViewModelProviders.of(this).get(AccountDeletionScenarioViewModel::class.java)
        scenarioPresenter = AccountDeletionScenarioPresenter(this, scenarioViewModel, this, interactor!!, biLogger!!, savedInstanceState)
        scenarioPresenter.execute()
    }

    override fun showAccountDeletionForm(initialState: AccountDeletionRequest?) {
        val formViewModel = ViewModelProviders.of(this).get(AccountDeletionFormViewModel::class.java)
        // A non-null initial request seeds the form's selection and comment; a null comment
        // becomes empty.
        initialState?.let {
            formViewModel.selectReason(it.reason)
            formViewModel.updateComment(it.comment ?: "")
        }
        val formView = AccountDeletionFormMvpViewImpl.newInstance(layoutInflater, container)
        // The previous form view is removed, so the container holds one form at a time.
        container.removeAllViews()
        container.addView(formView.rootView)
        formPresenter = AccountDeletionFormPresenter(this, formViewModel, scenarioViewModel, formView,
                AccountDeletionReasonTextProviderImpl(this), savedState).also { it.execute() }
        // Later forms start from the view model and initialState, not from the restored bundle.
        savedState = null
    }

    override fun showAccountDeletionConfirmationDialog() {
        val dialog = AlertDialog.Builder(this)
                .setTitle(R.string.accdel_confirmation_title)
                .setMessage(R.string.accdel_confirmation_message)
                .create()
        // Adapts the dialog to the listener. The positive button confirms and the negative button
        // cancels. Cancelling the dialog, for example with the back key, reports back.
        val view = object : AccountDeletionConfirmationMvpView {
            override fun setListener(listener: AccountDeletionConfirmationMvpView.Listener) {
                dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.accdel_confirmation_yes)) { _, _ -> listener.onAccountDeletionConfirmed() }
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.accdel_confirmation_no)) { _, _ -> listener.onAccountDeletionCancelled() }
                dialog.setOnCancelListener { listener.onBack() }
            }
        }
        // AlertDialog buttons must be set before show(), so the presenter runs first.
        AccountDeletionConfirmationPresenter(view, scenarioViewModel).execute()
        dialog.show()
    }

    /**
     * Ending the flow finishes the activity without setting a result.
     */
    override fun dismiss() {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both presenters write into the same bundle; the form presenter does so only once a form
        // has been shown.
        scenarioPresenter.onSaveState(outState)
        formPresenter?.onSaveState(outState)
    }
}
