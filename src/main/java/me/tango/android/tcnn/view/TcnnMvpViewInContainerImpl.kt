package me.tango.android.tcnn.view

import android.animation.Animator
import android.support.transition.Visibility
import android.support.transition.TransitionSet
import android.support.transition.Scene
import android.support.transition.TransitionManager
import android.support.transition.TransitionValues
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.LinkedList
import java.util.Queue
import me.tango.android.tcnn.domain.TcnnMessage
import me.tango.android.tcnn.presentation.TcnnMessageDisplayInfo
import me.tango.android.tcnn.presentation.TcnnMvpView
import me.tango.android.tcnn.view.util.ViewToParentAttacher

/**
 * **TcnnMvpViewInContainerImpl** is implementation of [TcnnMvpView] which takes two parameters
 * 1. An instance of [ViewGroup]
 * 1. An instance of the implementation of [ViewToParentAttacher]
 *
 * @param container Container to display the message view in
 * @param attacher Attacher that adds the message view to the container and provides its transitions
 */
internal class TcnnMvpViewInContainerImpl<TContainer : ViewGroup>(
        private val container: TContainer,
        private val attacher: ViewToParentAttacher<TContainer>
) : TcnnMvpView, TcnnMessageViewHolder.Listener {


    /**
     * FIFO queue of messages that arrived while another message was shown; it has no size limit.
     */
    private val messageQueue: Queue<TcnnMessageDisplayInfo> = LinkedList()

    /** Whether leaving the current scene runs the out animation or removes the view directly */
    private var doAnimateExitScene: Boolean = true

    /** Scene of the message that is currently shown */
    private var scene: Scene? = null

    /** Animator hiding the current message view, while it runs */
    private var outAnimator: Animator? = null

    /** True while a message view is attached to the [container] */
    private var isMessageShown: Boolean = false

    /** View holder reused for every shown message */
    private var tcnnViewHolder: TcnnMessageViewHolder? = null

    /** Optional Interface to listen for notable message events. */
    override var listener: TcnnMvpView.Listener? = null

    override fun hide(doAnimateExitScene: Boolean) {
        if (isMessageShown) {
            // Read by the exit action of the current scene; showTcnnMessage sets it back to true
            // for the next message.
            this.doAnimateExitScene = doAnimateExitScene
            // Entering a fresh scene of the container makes the current scene run its exit action.
            TransitionManager.go(Scene(container), TransitionSet())
        }
    }

    /**
     * Shows the message in the container, or queues it while another message is shown.
     */
    override fun showTcnnMessage(messageDisplayInfo: TcnnMessageDisplayInfo) {

        // If previously another view was being shown,
        // Don't show this message and add to the Queue.
        if (isMessageShown) {
            messageQueue.offer(messageDisplayInfo)
            // A running out animator will poll the queue when it ends, so a second exit is only
            // started when none is running.
            if (outAnimator == null) {
                // Leave the current scene so the queued message gets shown afterwards.
                TransitionManager.go(Scene(container))
            }
            return
        }

        // Creates the view holder on first use.
        val tcnnViewHolder = tcnnViewHolder ?: {
            LayoutInflater.from(container.context).let {
                SwipeToDismissTcnnMessageViewHolder.newInstance(it, container, TcnnShortMessageViewHolder.Companion::newInstance)
                        .apply { listener = this@TcnnMvpViewInContainerImpl }
                        .let { this@TcnnMvpViewInContainerImpl.tcnnViewHolder = it; it }
            }
        }()

        // The one cached holder and view are rebound for every message.
        tcnnViewHolder.bind(messageDisplayInfo)

        // Setup view animations using the Transitions API.
        TransitionManager.endTransitions(container)

        // Animator being played to hide the previous message.
        // Just in case it is still running, we cancel it here, otherwise
        // It'll try to remove a view that no longer exists on the container
        outAnimator?.cancel()
        outAnimator = null

        // Creates a Scene for the container with actions for entering and exiting it.
        val scene = Scene(container).apply {

            // Defines an action when you enter this Scene. The attacher
            // determines how the message view is added to the container.
            setEnterAction {
                attacher.addChild(container, tcnnViewHolder.view)
                // Set only once the enter action has run, not when showTcnnMessage is called.
                isMessageShown = true
                listener?.onTcnnMessageDisplayed(this@TcnnMvpViewInContainerImpl, messageDisplayInfo.tcnnMessage)
            }

            // Defines an action when you exit this Scene: either run the
            // out animation or remove the view from the container right away.
            setExitAction {
                if (doAnimateExitScene) {
                    runOutAnimation(tcnnViewHolder.view)
                } else {
                    onOutAnimationFinishing(tcnnViewHolder.view)
                }
            }
        }

        // Exiting this scene animates unless hide() says otherwise
        doAnimateExitScene = true

        this.scene = scene

        // Enter the new scene using the attacher's in transition.
        TransitionManager.go(scene, attacher.inTransition())
    }

    private fun runOutAnimation(tcnnView: View) {
        val transition: Visibility? = attacher.outTransition()

        if (transition != null) {
            val transitionValues = TransitionValues().apply {
                this.view = tcnnView
            }
            transition.captureStartValues(transitionValues)
            val animator = transition.onDisappear(
                    container,
                    tcnnView,
                    transitionValues,
                    null
            )
            animator.addListener(object : Animator.AnimatorListener {

                // Cancelling an Animator still calls onAnimationEnd after onAnimationCancel, so
                // this flag stops a cancelled out animation from removing the view and polling the
                // queue a second time.
                var wasCanceled: Boolean = false

                override fun onAnimationEnd(animation: Animator?) {
                    // Cleared even on cancel, so a finished animator is never cancelled again.
                    outAnimator = null

                    if (!wasCanceled) {
                        this@TcnnMvpViewInContainerImpl.onOutAnimationFinishing(tcnnView)
                    }
                }

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationCancel(animation: Animator?) {
                    wasCanceled = true
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            outAnimator = animator
            animator.start()
        } else {
            // In case there is no out transition defined, we just remove the view.
            container.removeView(tcnnView)
            // Cleared before onOutAnimationFinished so the polled message is not queued again.
            this@TcnnMvpViewInContainerImpl.isMessageShown = false

            onOutAnimationFinished()
        }
    }

    private fun onOutAnimationFinishing(view: View) {
        container.removeView(view)
        // Same order as in runOutAnimation: remove the view, clear the flag, then show the next
        // message.
        isMessageShown = false
        onOutAnimationFinished()
    }

    private fun onOutAnimationFinished() {
        // Listeners see onViewHidden before the next queued message reports
        // onTcnnMessageDisplayed.
        listener?.onViewHidden(this@TcnnMvpViewInContainerImpl)

        // If there are some messages in the Queue, we should show it.
        messageQueue.poll()?.let {
            // isMessageShown is already false here, so this shows the message directly instead of
            // queueing it again; the rest of the queue waits for this message to exit.
            showTcnnMessage(it)
        }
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
}
