/*
 * Connects the account deletion form view to its view model. execute restores saved state, shows
 * the reason list, and subscribes observers that push the selected reason, comment, comment
 * enablement and comment length into the view. View events arrive through the Listener callbacks,
 * which only update the view model, so the observers then refresh the view. Confirm builds an
 * AccountDeletionRequest from the current values and passes it to the scenario view model, and
 * close passes a cancellation instead.
 */
package me.tango.account.deletion.presentation

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import me.tango.account.deletion.domain.AccountDeletionReasonTextProvider
import me.tango.account.deletion.domain.AccountDeletionRequest
import java.util.Locale

class AccountDeletionFormPresenter(private val lifecycleOwner: LifecycleOwner,
                                   private val viewModel: AccountDeletionFormViewModel,
                                   private val accountDeletionScenario: AccountDeletionScenarioViewModel,
                                   private val view: AccountDeletionFormMvpView,
                                   private val textProvider: AccountDeletionReasonTextProvider,
                                   private val savedState: Bundle?) : AccountDeletionFormMvpView.Listener {
    /**
     * Reason ids in list order. Set in execute before the observer that maps a selected id to a
     * list position.
     */
    private lateinit var reasons: IntArray

    fun execute() {
        // State is restored first so that the reasons and the observers below see the restored
        // values.
        viewModel.restoreState(savedState)

        this.reasons = viewModel.reasons()
        view.listener = this
        view.showReasonsList(reasons.getReasonTexts())

        viewModel.selectedReason().observe(lifecycleOwner, Observer { reasonId ->
            reasonId?.let {
                // If the id is not in reasons, indexOf gives -1.
                view.setSelectedReasonPosition(reasons.indexOf(it))
                // Button state depends on both the reason and the comment, so it is also refreshed
                // from the comment observer.
                updateRemoveAccountBtn()
            }
        })
        viewModel.commentIsEnabled().observe(lifecycleOwner, Observer { state ->
            view.setCommentEnabled(state == true)
        })
        viewModel.comment().observe(lifecycleOwner, Observer {
            view.setComment(it ?: "")
            updateRemoveAccountBtn()
        })
        view.setMaxCommentLength(viewModel.maxCommentLength())
        viewModel.commentLength().observe(lifecycleOwner, Observer { length ->
            length?.let {
                view.showCommentLength(it)
            }
        })
    }

    fun onSaveState(outState: Bundle) {
        viewModel.saveState(outState)
    }

    override fun onReasonClicked(position: Int) {
        viewModel.selectReasonPosition(position)
    }

    override fun onCommentChanged(comment: String) {
        viewModel.updateComment(comment)
    }

    override fun onConfirmClicked() {
        // With no reason selected, confirm does nothing.
        val reason = viewModel.selectedReason().value ?: return

        // reason 7 takes its text from the user's comment
        val reasonText = if (reason == 7) {
            viewModel.comment().value
        } else {
            // A fixed US locale is passed here, while the list labels in getReasonTexts are
            // fetched without one.
            textProvider.getAccountDeletionReasonText(reason, outTextLocale)
        }
        // For reason 7, reasonText and comment are the same value.
        val comment = viewModel.comment().value
        val result = AccountDeletionRequest(reason, reasonText, comment)
        accountDeletionScenario.onFormResult(AccountDeletionFormCompleted(result))
    }

    override fun onCloseClicked() {
        accountDeletionScenario.onFormResult(AccountDeletionFormCancelled())
    }

    private fun IntArray.getReasonTexts(): List<String> {
        return map { textProvider.getAccountDeletionReasonText(it) }
    }

    private fun updateRemoveAccountBtn() {
        // Reason 7 needs a non-blank comment; any other reason, or none, enables the button.
        val isEnabled = if (viewModel.selectedReason().value == 7) {
            !viewModel.comment().value.isNullOrBlank()
        } else true

        view.setRemoveAccountBtnEnabled(isEnabled)
    }

    companion object {
        private val outTextLocale = Locale.US
    }
}
