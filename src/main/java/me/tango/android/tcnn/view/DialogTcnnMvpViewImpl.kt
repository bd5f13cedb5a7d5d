/*
 * Shows TCNN messages as one dialog fragment in the host activity, found again by a fixed tag.
 * Showing replaces any dialog under that tag, makes this object the dialog's listener and reports
 * the display to the outer listener. Dialog callbacks are passed on to that listener. Every
 * fragment step is skipped once the activity's state is saved.
 */
package me.tango.android.tcnn.view

import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo
import me.tango.android.tcnn.presentation.TcnnMvpView

class DialogTcnnMvpViewImpl(
        private val hostActivity: FragmentActivity
) : TcnnMvpView, TcnnMessageViewHolder.Listener {
    override var listener: TcnnMvpView.Listener? = null

    override fun showTcnnMessage(messageDisplayInfo: TcnnMessageDisplayInfo) {
        activeFragmentManager()?.let { manager ->
            (manager.findFragmentByTag(TAG_DIALOG) as? DialogFragment)?.dismiss()
            TcnnMessageDialogFragment.newInstance(messageDisplayInfo).apply {
                show(manager, TAG_DIALOG)
                listener = this@DialogTcnnMvpViewImpl
                // Reported right after show() queues the transaction, so the dialog may not be on
                // screen yet.
                this@DialogTcnnMvpViewImpl.listener?.onTcnnMessageDisplayed(this@DialogTcnnMvpViewImpl, messageDisplayInfo.tcnnMessage)
            }
        }
    }

    override fun hide(doAnimate: Boolean) {
        activeFragmentManager()?.let { manager ->
            (manager.findFragmentByTag(TAG_DIALOG) as? DialogFragment)?.dismiss()
            // Reported whenever the manager is usable, even if no dialog was found.
            listener?.onViewHidden(this)
        }
    }

    // Fragment transactions are not allowed once the state has been saved
    private fun activeFragmentManager(): FragmentManager? {
        return hostActivity.supportFragmentManager.takeIf { !it.isStateSaved }
    }

    private fun activeFragment(): TcnnMessageDialogFragment? {
        return activeFragmentManager()?.findFragmentByTag(TAG_DIALOG) as? TcnnMessageDialogFragment
    }

    override fun onCtaClicked(message: TcnnMessage) {
        listener?.onTcnnCtaClicked(message)
    }

    override fun onTcnnViewCancelled(message: TcnnMessage) {
        listener?.onTcnnCancelled(message)
    }

    override fun onReadyToAutoHide(message: TcnnMessage) {
        listener?.onReadyToAutoHide(this, message)
    }

    companion object {
        private const val TAG_DIALOG = "tcnn_dialog"
    }
}
