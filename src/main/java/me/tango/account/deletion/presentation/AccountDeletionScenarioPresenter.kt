/*
 * Runs a two-step account deletion flow: a form, then a confirmation dialog, shown through the MVP
 * view and answered through the view model's LiveData results. execute picks the starting step
 * from saved state. Each step clears its result, shows its UI and registers a reusable observer.
 * The observers then move between steps, dismiss the view, or route the deletion request and log
 * it. onSaveState writes the phase and any completed form request so a recreated presenter can
 * resume.
 */
package me.tango.account.deletion.presentation

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import dagger.Lazy
import me.tango.account.deletion.domain.AccountDeletionBiLogger
import me.tango.account.deletion.domain.AccountDeletionRequest
import me.tango.account.deletion.domain.AccountDeletionRouter

/**
 * Drives the form and confirmation phases of the account deletion scenario.
 * [AccountDeletionScenarioViewModel.formResult] and
 * [AccountDeletionScenarioViewModel.confirmationResult] are one-time events, so each observer
 * removes itself after its first non-null value.
 */
class AccountDeletionScenarioPresenter(
  private val lifecycleOwner: LifecycleOwner,
  private val accountDeletionScenario: AccountDeletionScenarioViewModel,
  private val accountDeletionScenarioMvpView: AccountDeletionScenarioMvpView,
  private val accountDeletionRouter: Lazy<AccountDeletionRouter>,
  private val accountDeletionBiLogger: AccountDeletionBiLogger,
  private val savedState: Bundle?
) {
  /**
   * Stays 0 until execute shows a step, and onSaveState stores whatever value is current at that
   * moment.
   */
  private var phase: Int = 0
  /**
   * Request read back from the saved bundle, used only when formResult holds no completed form,
   * for example after recreation.
   */
  private var restoredResult: AccountDeletionRequest? = null
  /**
   * Lazy, so the same instance is passed to observe and later to removeObserver, and is registered
   * again each time showForm runs.
   */
  private val formResultObserver: Observer<AccountDeletionFormResult> by lazy {
    object : Observer<AccountDeletionFormResult> {
      override fun onChanged(result: AccountDeletionFormResult?) {
        if (result is AccountDeletionFormCompleted) {
          showConfirmation()
        } else if (result is AccountDeletionFormCancelled) {
          accountDeletionScenarioMvpView.dismiss()
        }
        if (result != null) {
          accountDeletionScenario.formResult.removeObserver(this)
        }
      }
    }
  }
  private val confirmationResultObserver: Observer<AccountDeletionConfirmationResult> by lazy {
    object : Observer<AccountDeletionConfirmationResult> {
      override fun onChanged(choice: AccountDeletionConfirmationResult?) {
        if (choice != null) {
          when (choice) {
            AccountDeletionConfirmationResult.yes -> {
              // The request comes from formResult, which still holds the completed form here
              // because only showForm clears it, or else from the restored state after recreation.
              accountDeletionScenarioMvpView.dismiss()
              ((accountDeletionScenario.formResult.value as? AccountDeletionFormCompleted)?.result ?: restoredResult)?.let { request ->
                accountDeletionRouter.get().deleteAccount(request)
                accountDeletionBiLogger.logAccountDeletionRequest(request)
              }
            }
            AccountDeletionConfirmationResult.no -> {
              accountDeletionScenarioMvpView.dismiss()
            }
            // Back reopens the form; formResult still holds the completed request, so showForm can
            // prefill it.
            AccountDeletionConfirmationResult.back -> showForm()
          }
        }
        if (choice != null) {
          accountDeletionScenario.confirmationResult.removeObserver(this)
        }
      }
    }
  }

  companion object {
    /** Current [phase] of the multi-step scenario. */
    private const val STATE_PHASE_KEY = "acc-del-phase"
    /** Current data, if any, user has previously entered in the form */
    private const val STATE_RESULT_KEY = "acc-del-form-result"

    private const val PHASE_FORM = 1
    private const val PHASE_CONFIRMATION = 2
  }

  fun execute() {
    // With no bundle the flow starts at the form, while a bundle without the phase key yields 0,
    // which matches neither branch below, so nothing is shown.
    val savedPhase = savedState?.getInt(STATE_PHASE_KEY, 0) ?: PHASE_FORM
    restoredResult = savedState?.getParcelable(STATE_RESULT_KEY)

    when (savedPhase) {
      PHASE_FORM -> showForm()
      PHASE_CONFIRMATION -> showConfirmation()
    }
  }

  private fun showForm() {
    phase = PHASE_FORM
    // Prefers the live completed request over the restored one when prefilling the form, for
    // example on returning through back.
    val restoredResult =
      (accountDeletionScenario.formResult.value as? AccountDeletionFormCompleted)?.result
        ?: restoredResult
    // LiveData hands its current value to a new observer, so a leftover completed form would
    // otherwise jump straight back to confirmation.
    accountDeletionScenario.setFormResult(null)
    accountDeletionScenarioMvpView.showAccountDeletionForm(restoredResult)

    accountDeletionScenario.formResult.observe(lifecycleOwner, formResultObserver)
  }

  private fun showConfirmation() {
    phase = PHASE_CONFIRMATION

    // Cleared for the same reason as in showForm: an earlier answer would be replayed at once on
    // observe.
    accountDeletionScenario.setConfirmationResult(null)
    accountDeletionScenarioMvpView.showAccountDeletionConfirmationDialog()
    accountDeletionScenario.confirmationResult.observe(lifecycleOwner, confirmationResultObserver)
  }

  internal fun onSaveState(outState: Bundle) {
    outState.putInt(STATE_PHASE_KEY, phase)
    // Stores null unless formResult currently holds a completed form.
    outState.putParcelable(STATE_RESULT_KEY, currentResult)
  }

  private val currentResult: AccountDeletionRequest?
    get() = (accountDeletionScenario.formResult.value as? AccountDeletionFormCompleted)?.result
}
