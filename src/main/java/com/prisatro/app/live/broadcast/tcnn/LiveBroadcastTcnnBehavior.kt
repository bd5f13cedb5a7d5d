/*
 * Keeps one child of a CoordinatorLayout, the view whose id is tcnnViewId, sitting just above the
 * send bar and the gift and refill drawers, and moves a set of live panel views up as that child
 * slides in sideways. layoutDependsOn binds the child and looks up the live panel container and
 * the drawer container, and it caches the views it finds in nullable fields. The offsets are then
 * applied from three places: onDependentViewChanged, every pre-draw pass, and layout changes of
 * the child. Attach-state callbacks add and remove the pre-draw and layout listeners, and they
 * clear cached drawers once those leave the window.
 */
package com.prisatro.app.live.broadcast.tcnn

import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import com.prisatro.app.R
import kotlin.math.max
import kotlin.math.min

/**
 * Keeps the TCNN view above the live panel send bar and the gift/refill drawers,
 * and pushes the live panel views up while the TCNN view slides in.
 */
class LiveBroadcastTcnnBehavior(private val tcnnViewId: Int,
                                private val livePanelContainerId: Int,
                                private val pushUpViewIds: IntArray)
    : CoordinatorLayout.Behavior<View>(),
      View.OnAttachStateChangeListener, View.OnLayoutChangeListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * Set by layoutDependsOn. onPreDraw and onLayoutChange do nothing until it is non-null.
     */
    private var coordinatorLayout: CoordinatorLayout? = null
    /*Child view which should be kept above the anchors*/
    private var tcnnView: View? = null
    private var livePanelContainer: ViewGroup? = null
    private var sendBar: View? = null
    private var pushUpViews: Array<View?>? = null
    /**
     * Set when a dependency container is first bound. onPreDraw uses it up by cancelling exactly
     * one draw pass.
     */
    private var skipDrawAfterTcnnViewAdded = false
    private var drawerContainer: ViewGroup? = null
    private var giftDrawerView: View? = null
    private var refillDrawerView: View? = null
    private var isActive = false

    private val pushLivePanelUpInterpolator = AccelerateDecelerateInterpolator()

    /**
     * Drops the cached views so that layoutDependsOn has to bind the child and the containers
     * again for the new layout params.
     */
    override fun onAttachedToLayoutParams(params: CoordinatorLayout.LayoutParams) {
        super.onAttachedToLayoutParams(params)
        coordinatorLayout = null
        tcnnView = null
        livePanelContainer = null
        sendBar = null
        drawerContainer = null
        isActive = false
        pushUpViews = null
        skipDrawAfterTcnnViewAdded = false
    }

    /**
     * Only the child with tcnnViewId gets dependencies. When a different instance of that child
     * arrives, the listeners move from the old instance to the new one. The method returns true
     * only for the live panel container or the live fragment container.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val childId = child.id
        if (childId != tcnnViewId) {
            return false
        }
        val previousTcnnView = tcnnView
        if (previousTcnnView !== child) {
            if (previousTcnnView != null) {
                previousTcnnView.viewTreeObserver?.removeOnPreDrawListener(this)
                previousTcnnView.removeOnLayoutChangeListener(this)
                previousTcnnView.removeOnAttachStateChangeListener(this)
            }
            child.viewTreeObserver.addOnPreDrawListener(this)
            child.addOnLayoutChangeListener(this)
            child.addOnAttachStateChangeListener(this)
            tcnnView = child
        }

        val isLivePanel = dependency.id == livePanelContainerId && dependency is ViewGroup
        if (isLivePanel && livePanelContainer !== dependency) {
            livePanelContainer = dependency as ViewGroup
            // Holds one more slot than pushUpViewIds. The last slot is the gift-only panel root.
            // Any slot may be null if findViewById does not find the view.
            pushUpViews = Array(pushUpViewIds.size + 1) {
                if (it == pushUpViewIds.size) {
                    dependency.findViewById<View>(R.id.gift_only_panel_root)
                }
                else {
                    dependency.findViewById<View>(pushUpViewIds[it])
                }
            }
            // Non-sticky pass, so on first binding the child can only move up to clear the send
            // bar, never down.
            getLivePanelSendBar()?.let { sendBar ->
                offsetTcnnViewToBeAboveAnchors(parent, child, false, sendBar)
            }
            skipDrawAfterTcnnViewAdded = true
            isActive = true
        }

        val isLiveFragmentContainer = dependency.id == R.id.live_fragment_container && dependency is ViewGroup

        if (isLiveFragmentContainer && drawerContainer !== dependency) {
            drawerContainer = dependency as ViewGroup
            skipDrawAfterTcnnViewAdded = true
            isActive = true
        }

        coordinatorLayout = parent
        return isLivePanel || isLiveFragmentContainer
    }

    /**
     * Re-aligns the child in sticky mode, then updates the push-up views. It reports a change only
     * when the child's translation actually moved.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val tcnnView = tcnnView ?: return false
        val isChanged = offsetTcnnView(tcnnView, parent)
        offsetPushUpViews(tcnnView)
        return isChanged
    }

    /**
     * Moves the view so its bottom meets the top of the highest visible anchor. For example, with
     * view top 800 and height 100 the bottom is 900; with anchor tops 850 and 700 the result is
     * 700 - 900 = -200. When isSticky is false, only upward (negative) moves are applied. When no
     * anchor is visible, the translation resets to 0 and the method returns false.
     */
    private fun offsetTcnnViewToBeAboveAnchors(layout: CoordinatorLayout, view: View, isSticky: Boolean, vararg anchors: View?): Boolean {
        if (anchors.isNotEmpty()) {
            val tcnnViewTop = getYRelativeToRoot(layout, view)
            val tcnnViewBottom = tcnnViewTop + view.height

            // Starts at Int.MAX_VALUE so the first visible anchor always sets the minimum.
            var maxAnchorTop = Int.MAX_VALUE
            var hasVisibleAnchors = false

            anchors.asSequence()
                .filterNotNull()
                .filter { it.visibility == View.VISIBLE }
                .forEach { anchor ->
                    maxAnchorTop = Math.min(getYRelativeToRoot(layout, anchor), maxAnchorTop)
                    hasVisibleAnchors = true
                }

            if (hasVisibleAnchors) {
                var translateY = maxAnchorTop - tcnnViewBottom
                if (!isSticky) {
                    translateY = Math.min(0, translateY)
                }
                if (translateY != 0) {
                    // Added to the current translation, because getYRelativeToRoot already
                    // includes the existing translationY in the measured top.
                    view.translationY = translateY + view.translationY
                    return true
                }
            }
            else {
                view.translationY = 0f
            }
        }
        return false
    }

    /**
     * Uses the child's x as slide progress: x = -width gives 0 and x = 0 gives 1, clamped to that
     * range. For example, with width 400 and x -200 the progress is 0.5, the interpolator returns
     * 0.5, and with height 100 every push-up view gets translationY -50.
     */
    private fun offsetPushUpViews(view: View) {
        val yOffset = -view.height
        val width = view.width
        // Guards the division by width before the child has been laid out.
        if (width <= 0) {
            return
        }
        val xDirection = view.x
        val pushUpSmooth = min(1f, max(0f, xDirection / width + 1f))
        val translationY = pushLivePanelUpInterpolator.getInterpolation(pushUpSmooth) * yOffset
        pushUpViews?.forEach {
            if (it != null) {
                it.translationY = translationY
            }
        }
    }

    /**
     * Sticky, so the child can move both up and down to follow the send bar and either drawer.
     */
    private fun offsetTcnnView(view: View, layout: CoordinatorLayout) = offsetTcnnViewToBeAboveAnchors(layout, view, true,
                                                                                                      getLivePanelSendBar(),
                                                                                                      getGiftDrawer(), getRefillDrawer())

    /**
     * Runs before every frame while the child is attached. The method returns false once, after a
     * container is bound, to cancel that draw pass.
     */
    override fun onPreDraw(): Boolean {
        val layout = coordinatorLayout ?: return true
        val tcnnView = tcnnView ?: return true
        offsetTcnnView(tcnnView, layout)
        offsetPushUpViews(tcnnView)
        if (skipDrawAfterTcnnViewAdded) {
            skipDrawAfterTcnnViewAdded = false
            return false
        }
        return true
    }

    /**
     * Only removal of the live panel container clears state. The drawer container and the cached
     * drawers stay in place.
     */
    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        when (dependency) {
            livePanelContainer -> {
                livePanelContainer = null
                sendBar = null
                pushUpViews = null
                isActive = false
            }
        }
    }

    /**
     * A layout change of the child re-aligns it against the send bar alone, and only upward.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (v != null && v === tcnnView) {
            val sendBar = getLivePanelSendBar()
            val layout = coordinatorLayout
            if (sendBar != null && layout != null) {
                offsetTcnnViewToBeAboveAnchors(layout, v, false, sendBar)
            }
        }
    }

    /**
     * The child keeps its attach listener, so onViewAttachedToWindow can add the pre-draw and
     * layout listeners back. A detached drawer is uncached, so the next getter call finds it
     * again.
     */
    override fun onViewDetachedFromWindow(v: View?) {
        if (v != null) {
            if (tcnnView === v) {
                v.viewTreeObserver.removeOnPreDrawListener(this)
                v.removeOnLayoutChangeListener(this)
            }
            else if (giftDrawerView === v) {
                giftDrawerView?.removeOnAttachStateChangeListener(this)
                giftDrawerView = null
            }
            else if (refillDrawerView === v) {
                refillDrawerView?.removeOnAttachStateChangeListener(this)
                refillDrawerView = null
            }
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        if (v != null && tcnnView === v) {
            v.viewTreeObserver.addOnPreDrawListener(this)
            v.addOnLayoutChangeListener(this)
        }
    }

    /**
     * Adds View.y (left/top plus translation) for the view and each ancestor until it reaches root
     * or a parent that is not a View, then truncates the sum to Int.
     */
    private fun getYRelativeToRoot(root: CoordinatorLayout, child: View): Int {
        var y = 0f
        var task: Any? = child
        while (task is View && task !== root) {
            y += task.y
            task = task.parent
        }
        return y.toInt()
    }

    /**
     * Caches the send bar once found. While it is null, each call searches the live panel
     * container again.
     */
    private fun getLivePanelSendBar(): View? {
        var view = sendBar
        if (view == null) {
            view = livePanelContainer?.findViewById<View>(R.id.send_bar)
            sendBar = view
        }
        return view
    }

    /**
     * Caches the drawer and listens for its detach, which clears the cache.
     */
    private fun getGiftDrawer(): View? {
        giftDrawerView?.let { return it }
        val view = drawerContainer?.findViewById<View>(R.id.gift_drawer)
        if (view != null) {
            giftDrawerView = view
            view.addOnAttachStateChangeListener(this)
        }
        return view
    }

    private fun getRefillDrawer(): View? {
        refillDrawerView?.let { return it }
        val view = drawerContainer?.findViewById<View>(R.id.drawer_root)
        if (view != null) {
            refillDrawerView = view
            view.addOnAttachStateChangeListener(this)
        }
        return view
    }
}
