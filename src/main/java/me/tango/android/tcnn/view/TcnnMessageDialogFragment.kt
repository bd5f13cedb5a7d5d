/*
 * Hosts a dialog message view holder in a DialogFragment and relays the holder's events, plus
 * dialog cancellation, to its own listener. newInstance must be used: it keeps the display info in
 * memory and the message in arguments, which onCreateView falls back to after recreation.
 */
package me.tango.android.tcnn.view

import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo

/**
 * Shows a forced TCNN message in a dialog. The message survives recreation through its parcel;
 * gift and avatar data do not.
 */
class TcnnMessageDialogFragment : DialogFragment(), TcnnMessageViewHolder.Listener {

    /**
     * Kept only in memory, so after recreation events are dropped until the owner sets it again.
     */
    var listener: TcnnMessageViewHolder.Listener? = null

    private var displayInfo: TcnnMessageDisplayInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = displayInfo ?: TcnnMessageDisplayInfo(
                arguments!!.getParcelable<TcnnMessageParcel>(ARG_MESSAGE)!!.tcnnMessage, null, null)
        val holder = TcnnDialogMessageViewHolder.newInstance(inflater, container)
        holder.listener = this
        holder.bind(info)
        return holder.view
    }

    override fun onCancel(dialog: DialogInterface?) {
        super.onCancel(dialog)
        // Cancelling the dialog is reported like a cancel from the view, using the message from
        // arguments.
        arguments?.getParcelable<TcnnMessageParcel>(ARG_MESSAGE)?.let { onTcnnViewCancelled(it.tcnnMessage) }
    }

    override fun onCtaClicked(message: TcnnMessage) {
        // Each forwarding call drops the event when no listener is set.
        listener?.onCtaClicked(message)
    }

    override fun onTcnnViewCancelled(message: TcnnMessage) {
        listener?.onTcnnViewCancelled(message)
    }

    override fun onReadyToAutoHide(message: TcnnMessage) {
        listener?.onReadyToAutoHide(message)
    }

    companion object {
        private const val ARG_MESSAGE = "tcnn_message"

        fun newInstance(messageDisplayInfo: TcnnMessageDisplayInfo): TcnnMessageDialogFragment {
            return TcnnMessageDialogFragment().apply {
                displayInfo = messageDisplayInfo
                arguments = Bundle().apply { putParcelable(ARG_MESSAGE, TcnnMessageParcel(messageDisplayInfo.tcnnMessage)) }
            }
        }
    }
}
