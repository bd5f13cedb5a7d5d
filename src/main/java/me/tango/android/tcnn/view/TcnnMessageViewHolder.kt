/*
 * Contract for a view that renders a TCNN message through bind and reports CTA clicks, cancels and
 * auto-hide readiness to its listener.
 */
package me.tango.android.tcnn.view

import android.view.View
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo

/**
 * The view of one TCNN message.
 */
interface TcnnMessageViewHolder {
    val view: View
    var listener: Listener?

    fun bind(tcnnMessageDisplayInfo: TcnnMessageDisplayInfo)

    interface Listener {
        fun onCtaClicked(message: TcnnMessage)

        fun onTcnnViewCancelled(message: TcnnMessage)

        fun onReadyToAutoHide(message: TcnnMessage)
    }
}
