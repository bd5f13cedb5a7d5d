package me.tango.android.tcnn.presentation

import me.tango.android.tcnn.domain.TcnnMessage

/**
 * A surface that shows TCNN messages and reports what the user does with them.
 */
interface TcnnMvpView {
    var listener: Listener?

    fun showTcnnMessage(messageDisplayInfo: TcnnMessageDisplayInfo)

    fun hide(doAnimate: Boolean)

    interface Listener {
        fun onTcnnCtaClicked(message: TcnnMessage)

        fun onTcnnCancelled(message: TcnnMessage)

        fun onTcnnMessageDisplayed(view: TcnnMvpView, message: TcnnMessage)

        fun onReadyToAutoHide(view: TcnnMvpView, message: TcnnMessage)

        fun onViewHidden(view: TcnnMvpView)
    }
}
