/*
 * Shows a message as a dialog-style row built on the short-message holder, adding a title and a
 * close button. bind lets the parent fill the shared fields first, then shows the title only when
 * one is present and shows the close button only for actions other than MESSAGE. A tap on the
 * close button reports the bound message as cancelled to the listener, and every other tap goes to
 * the parent's click handling.
 */
package me.tango.android.tcnn.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import me.tango.android.tcnn.R
import me.tango.android.tcnn.domain.TcnnAction
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo

class TcnnDialogMessageViewHolder(view: View) :
        TcnnShortMessageViewHolder(view) {

    companion object {
        fun newInstance(layoutInflater: LayoutInflater, container: ViewGroup?): TcnnDialogMessageViewHolder {
            // Inflated with attachToRoot false, so the caller decides where the view is attached.
            val view = layoutInflater.inflate(R.layout.tcnn_dialog_message, container, false)
            return TcnnDialogMessageViewHolder(
                    view
            )
        }
    }

    private val titleView: TextView = view.findViewById(R.id.tcnn_title)
    private val ctaCloseBtn: View = view.findViewById(R.id.tcnn_cancel_button)

    override val showCtaForMessage: Boolean
        get() = true

    init {
        // This holder is the close button's click listener, so onClick below must tell the close
        // button apart from the parent's views.
        ctaCloseBtn.setOnClickListener(this)
    }

    override fun bind(tcnnMessageDisplayInfo: TcnnMessageDisplayInfo) {
        super.bind(tcnnMessageDisplayInfo)
        val tcnnMessage = tcnnMessageDisplayInfo.tcnnMessage

        val title = tcnnMessage.title
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Example: a message whose action is MESSAGE gets no close button, and any other action
        // shows it.
        ctaCloseBtn.visibility = if (tcnnMessage.action == TcnnAction.MESSAGE)
            View.GONE
        else
            View.VISIBLE
    }

    override fun onClick(v: View?) {
        if (v == ctaCloseBtn) {
            // If no message has been bound yet, the tap is ignored.
            boundTcnnMessage?.let {
                listener?.onTcnnViewCancelled(it)
            }
        } else {
            super.onClick(v)
        }
    }
}
