/*
 * Plays a frame-by-frame animation by handing a request to a renderer that runs on a background
 * handler thread and delivers finished frames back through the Callback interface. Each delivered
 * frame replaces the one currently held, and the previous frame is returned to the renderer for
 * reuse. onDraw draws every bitmap of the held frame with its own matrix and alpha, fires the
 * start callback once, and detects the end of a non-looped animation. The render thread exists
 * only while the view is attached, so requests made while detached wait until the next attach.
 */
package me.tango.android.biganimation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import android.util.AttributeSet
import android.view.View

/**
 * View for rendering animations which consist of many pictures.
 * See [BigAnimationView.playBigAnimation].
 */
class BigAnimationView : View, BigAnimationRenderer.Callback {
    constructor(context: Context) : super(context) {
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        // Instance ids start at 1 and grow by one for each view built through either constructor.
        instanceId = ++instanceCount
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(
        context,
        attrs
    ) {
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        instanceId = ++instanceCount
    }

    /** Per-view instance id. */
    val instanceId: Int
    private var currentAnimationRequest: BigAnimationRequest? = null
    private var renderLooper: Looper? = null
    private var currentFrame: RenderedBigAnimationFrame? = null
    private val paint = Paint()

    private var onBigAnimationEndCallback: (() -> Unit)? = null
    private var onBigAnimationStartCallback: (() -> Unit)? = null

    private var isVisibleAfterAnimationEnd = true
    private var pendingAnimationRequestAfterAttach: BigAnimationRequest? = null

    /** Start `BigAnimation` animation. */
    fun playBigAnimation(bigAnimationRequest: BigAnimationRequest) {
        // Without a render looper the view is not attached, so the request is kept and replayed
        // from onAttachedToWindow.
        val looper = renderLooper
        if (looper == null) {
            pendingAnimationRequestAfterAttach = bigAnimationRequest
            return
        }
        // The old renderer is stopped before the state is cleared, so it cannot keep delivering
        // frames while the new animation starts.
        renderer?.stop()
        clearAnimationState()
        this.currentAnimationRequest = bigAnimationRequest
        val animRenderer = BigAnimationRenderer(
            animationRequest = bigAnimationRequest,
            animationView = this,
            displayMetrics = resources.displayMetrics,
            renderThreadLooper = looper,
            callbackLooper = Looper.getMainLooper(),
            callback = this
        )
        renderer = animRenderer

        // The view is made visible here because a previous non-looped animation may have hidden
        // it.
        visibility = View.VISIBLE
        animRenderer.start()
    }

    /** Stop current `BigAnimation` animation. */
    fun stopBigAnimation() {
        renderer?.stop()
        renderer = null
        clearAnimationState()
        invalidate()
    }

    private fun clearAnimationState() {
        // The held frame is cleared here, not recycled, because the renderer that produced it is
        // being dropped.
        val frame = currentFrame
        frame?.clear()
        currentFrame = null

        currentAnimationRequest = null
        pendingAnimationRequestAfterAttach = null
        // Resetting these fields lets the next animation fire its start callback again and begin
        // its moving landing transition from the frame's own start point.
        isFirstFrameDrawn = false
        lastTransitionPositionX = null
        lastTransitionPositionY = null
    }

    /** Whether [BigAnimationView] is currently rendering animation. */
    fun isPlaying(): Boolean {
        // This reports true from the start call until the last frame of a non-looped animation is
        // drawn or the animation is stopped.
        return renderer != null
    }

    /** Callback called when animation ends. Can be `null`. */
    fun onBigAnimationEnd(callback: (() -> Unit)?) {
        this.onBigAnimationEndCallback = callback
    }

    /** Callback called when animation starts. Can be `null`. */
    fun onBigAnimationStart(callback: (() -> Unit)?) {
        this.onBigAnimationStartCallback = callback
    }

    /**
     * What visibility this view should have after any animation
     * ([View.VISIBLE] or [View.INVISIBLE]).
     */
    fun setFinalVisibility(isVisible: Boolean) {
        this.isVisibleAfterAnimationEnd = isVisible
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    private var renderer: BigAnimationRenderer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Each attach creates a new render thread, and onDetachedFromWindow quits its looper.
        val thread = HandlerThread("BigAnimationRender", Process.THREAD_PRIORITY_FOREGROUND)
        thread.start()
        val looper = thread.looper
        this.renderLooper = looper

        startPendingAnimation()
    }

    private fun startPendingAnimation() {
        val pending = pendingAnimationRequestAfterAttach
        if (pending != null) {
            pendingAnimationRequestAfterAttach = null
            playBigAnimation(pending)
        }
    }

    override fun onDetachedFromWindow() {
        // Only looped animations are kept for replay on reattach, because a non-looped one would
        // otherwise restart from the beginning.
        val currentAnimationRequest = currentAnimationRequest
        if (currentAnimationRequest != null && currentAnimationRequest.isLooped) {
            pendingAnimationRequestAfterAttach = this.currentAnimationRequest
        }
        super.onDetachedFromWindow()

        renderer?.stop()
        renderer = null

        renderLooper?.quitSafely()
        renderLooper = null

        currentFrame?.clear()
        currentFrame = null
    }

    /**
     * The previous frame is set aside and handed back to the renderer before the new frame becomes
     * current.
     */
    override fun onNextFrame(renderedFrame: RenderedBigAnimationFrame) {
        val previousFrame = currentFrame
        if (previousFrame != null) {
            currentFrame = null
            renderer?.onRecycleFrame(previousFrame)
        }
        currentFrame = renderedFrame
        invalidate()
    }

    private var isFirstFrameDrawn = false

    override fun onDraw(canvas: Canvas) {
        val frame = currentFrame
        if (frame != null) {
            val frameSize = frame.size
            val frameStartPositionX = lastTransitionPositionX
            val frameStartPositionY = lastTransitionPositionY
            for (index in 0 until frameSize) {
                val bitmap = frame.getBitmap(index)
                val matrix = frame.matrices[index]
                // Slots that have no bitmap or no matrix are skipped.
                if (bitmap != null && matrix != null) {
                    // Restoring the frame's start position before each bitmap gives every bitmap
                    // in one frame the same offset, and the position left after the loop becomes
                    // the next frame's starting point.
                    lastTransitionPositionX = frameStartPositionX
                    lastTransitionPositionY = frameStartPositionY
                    updateMatrixForMovingLandingPoint(matrix, frame)
                    paint.alpha = frame.alpha[index]
                    canvas.drawBitmap(bitmap, matrix, paint)
                }
            }
            if (!isFirstFrameDrawn) {
                isFirstFrameDrawn = true
                onBigAnimationStartCallback?.invoke()
            }

            val currentAnimationRequest = currentAnimationRequest
            // A looped request never finishes here, so it runs until stopBigAnimation is called or
            // the view is detached.
            val isCurrentAnimationFinished = currentAnimationRequest != null
                    && !currentAnimationRequest.isLooped
                    && frame.isLastFrame
            if (isCurrentAnimationFinished) {
                val renderer = renderer
                if (renderer != null) {
                    renderer.onRecycleFrame(frame)
                }
                this.renderer = null
                // The current frame is cleared so that the delayed redraw draws nothing, which
                // leaves the last frame on screen for keepLastFrameTimeoutMs before it disappears.
                currentFrame = null
                onBigAnimationEndCallback?.invoke()
                if (isVisibleAfterAnimationEnd) {
                    postInvalidateDelayed(keepLastFrameTimeoutMs)
                } else {
                    visibility = View.INVISIBLE
                }
            }
        }
    }

    private var lastTransitionPositionX: Float? = null
    private var lastTransitionPositionY: Float? = null

    /**
     * Moves the matrix a share of the remaining way from the last position toward the landing
     * point reported for this view, and the step reaches the target exactly when no transition
     * frames remain.
     */
    private fun updateMatrixForMovingLandingPoint(
        matrix: Matrix,
        frame: RenderedBigAnimationFrame
    ) {
        val transitionPoint = frame.movingLandingPoint ?: return

        val previousPositionX = lastTransitionPositionX ?: frame.transitionStartX
        val previousPositionY = lastTransitionPositionY ?: frame.transitionStartY

        transitionPoint.updateLandingPoint(point, this)

        // For example, with 3 remaining frames the progress is 0.25, so going from 0 toward 100
        // gives a position of 25, and with 0 remaining frames the progress is 1 and the position
        // lands on the target.
        val progress = 1f / (frame.remainingTransitionFrames + 1)
        val inverseProgress = 1.0f - progress
        val newPositionX = inverseProgress * previousPositionX + progress * point.x
        val newPositionY = inverseProgress * previousPositionY + progress * point.y

        matrix.postTranslate(newPositionX, newPositionY)

        lastTransitionPositionX = newPositionX
        lastTransitionPositionY = newPositionY
    }

    override fun toString() = "BigAnimationView{$instanceId ${visibilityToString(visibility)}}"

    private companion object {
        /**
         * This is one scratch point shared by all instances, and updateLandingPoint overwrites it
         * before each read.
         */
        private val point = PointF()
        private var instanceCount = 0

        private const val trace = false
        private const val verboseLog = false

        /**
         * This is how long, in milliseconds, the last frame of a finished animation stays visible
         * when the final visibility is set to visible.
         */
        private const val keepLastFrameTimeoutMs = 100L

        fun visibilityToString(v: Int): String = when (v) {
            View.VISIBLE -> "VISIBLE"
            View.INVISIBLE -> "INVISIBLE"
            View.GONE -> "GONE"
            else -> "UNKNOWN($v)"
        }
    }
}
