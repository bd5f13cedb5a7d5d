package me.tango.games.roulette.inject

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import dagger.android.support.DaggerAppCompatDialogFragment

/**
 * Dialog that tells the game is cancelled (or asks the host to cancel it); its texts and what its
 * button does come from the injected config.
 */
class CancelDialog : DaggerAppCompatDialogFragment() {

    lateinit var cancelViewConfig: ViewConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
                .setTitle(cancelViewConfig.title)
                .setMessage(cancelViewConfig.reason)
                .setPositiveButton(cancelViewConfig.button) { _, _ -> cancelViewConfig.listener.onCtaClicked() }
                .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelViewConfig.listener.onDismissed()
    }

    /** String resource ids of the message, the button and the title. */
    class ViewConfig(val reason: Int, val button: Int, val title: Int, val listener: CancelDialogListener)

    interface CancelDialogListener {
        fun onCtaClicked()
        fun onDismissed()
    }

    companion object {
        const val tag = "me.tango.games.roulette.inject.CancelDialog"
    }
}
