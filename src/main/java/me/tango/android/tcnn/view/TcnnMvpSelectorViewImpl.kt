/*
 * Sends each message to one of two views and queues messages while one is on screen: forced
 * messages go to the dialog view and all others to the short-message view. It registers itself as
 * the listener of both views, forwards their callbacks upward with itself as the reporting view,
 * and tracks which view is visible from the displayed and hidden callbacks. When a view hides, the
 * oldest queued message is shown next.
 */
package me.tango.android.tcnn.view

import java.util.LinkedList
import java.util.Queue

import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo
import me.tango.android.tcnn.presentation.TcnnMvpView

class TcnnMvpSelectorViewImpl(
        private val dialogView: TcnnMvpView,
        private val shortMessageView: TcnnMvpView
) : TcnnMvpView, TcnnMvpView.Listener {

    /**
     * Set by onTcnnMessageDisplayed and cleared by onViewHidden; while it is set, new messages
     * wait in the queue.
     */
    private var currentlyVisibleView: TcnnMvpView? = null
    private val messageQueue: Queue<TcnnMessageDisplayInfo> = LinkedList()

    override var listener: TcnnMvpView.Listener? = null

    init {
        dialogView.listener = this
        shortMessageView.listener = this
    }

    override fun showTcnnMessage(messageDisplayInfo: TcnnMessageDisplayInfo) {
        if (currentlyVisibleView != null) {
            messageQueue.offer(messageDisplayInfo)
        } else {
            if (messageDisplayInfo.tcnnMessage.isForced) {
                dialogView.showTcnnMessage(messageDisplayInfo)
            } else {
                shortMessageView.showTcnnMessage(messageDisplayInfo)
            }
        }
    }

    override fun hide(doAnimate: Boolean) {
        currentlyVisibleView?.hide(doAnimate)
    }

    override fun onTcnnCtaClicked(message: TcnnMessage) {
        listener?.onTcnnCtaClicked(message)
    }

    override fun onTcnnCancelled(message: TcnnMessage) {
        listener?.onTcnnCancelled(message)
    }

    override fun onViewHidden(view: TcnnMvpView) {
        if (view == currentlyVisibleView) {
            currentlyVisibleView = null
        }
        listener?.onViewHidden(this)
        // Example: while A shows, B and C are queued; when A hides, B is shown and C waits until B
        // hides.
        messageQueue.poll()?.let(::showTcnnMessage)
    }

    override fun onReadyToAutoHide(view: TcnnMvpView, message: TcnnMessage) {
        listener?.onReadyToAutoHide(this, message)
    }

    override fun onTcnnMessageDisplayed(view: TcnnMvpView, message: TcnnMessage) {
        currentlyVisibleView = view
        listener?.onTcnnMessageDisplayed(this, message)
    }
}
