/*
 * Runs a TextView's built-in marquee through reflection on private TextView members and reports
 * when scrolling starts, is not needed, or finishes. A start request waits until the view is laid
 * out, then goes through a Handler whose callback is this controller. That message checks
 * canMarquee, calls setForceSelected(true), invokes the hidden start and registers for draw
 * callbacks. Each draw polls the private marquee object's isRunning to detect changes, and after a
 * finish a second message removes the draw listener. Reflection failures are logged and read as
 * not running or unable to marquee.
 */
package me.tango.widget.text

import android.os.Handler
import android.os.Message
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.View.OnLayoutChangeListener
import android.view.ViewTreeObserver
import android.widget.TextView
import com.prisatro.util.Log
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Helper class used to control AlwaysRunMarqueeTextView behavior.
 *
 *
 * AlwaysRunMarqueeTextView relies on internal implementation details of native TextView
 * class with reflection.
 */
class TextViewMarqueeController(private val textView: AlwaysRunMarqueeTextView) : Handler.Callback, ViewTreeObserver.OnDrawListener, OnAttachStateChangeListener, OnLayoutChangeListener {
    interface Listener {
        fun onTextViewMarqueeStarted(textView: TextView)
        fun onTextViewMarqueeNotNeeded(textView: TextView)
        fun onTextViewMarqueeFinished(textView: TextView)
    }

    private val uiHandler: Handler
    var listener: Listener? = null
    /**
     * Lazily resolved once on first use; null when the member cannot be found, so later calls
     * through ?.invoke are skipped.
     */
    private val startMarqueeMethod: Method? by lazy {
        try {
            TextView::class.java
                .getDeclaredMethod("startMarquee")
                .apply { isAccessible = true }
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to resolve TextView.startMarqee() method: $e", e)
            null
        }
    }
    private val marqueeField: Field? by lazy {
        try {
            TextView::class.java.getDeclaredField("mMarquee")
                .apply { isAccessible = true }
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to resolve TextView.mMarquee field: $e", e)
            null
        }
    }
    /**
     * Only read inside checkMarqueeRunning after readMarqueeObject returned non-null, so the
     * method is looked up on the runtime class of an existing marquee object.
     */
    private val marqueeIsRunningMethod: Method? by lazy {
        val marqueeObject = readMarqueeObject()
        if (marqueeObject != null) {
            try {
                val method = marqueeObject.javaClass.getDeclaredMethod("isRunning")
                method.isAccessible = true
                method
            } catch (e: Exception) {
                Log.d("TextViewMarquee", "Failed to resolve TextView.Marquee.isRunning() method: $e", e)
                null
            }
        } else {
            null
        }
    }
    private val canMarqueeMethod: Method? by lazy {
        try {
            TextView::class.java.getDeclaredMethod("canMarquee")
                .apply { isAccessible = true }
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to resolve TextView.canMarquee() method: $e", e)
            null
        }
    }
    /**
     * Pending request saved by startMarquee while layout is outstanding; consumed by the next
     * onLayoutChange.
     */
    private var startMarqueeAfterLayout = false
    private var startMarqueeDelayMs: Long = 0

    private fun readMarqueeObject(): Any? {
        return try {
            marqueeField
                ?.get(textView)
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to get value of TextView.mMarquee field: $e", e)
            null
        }
    }

    private fun startTextViewMarquee() {
        try {
            // If the start method could not be resolved, nothing is invoked but the draw listener
            // is still added, so drawing keeps polling the running state.
            startMarqueeMethod?.invoke(textView)
            textView
                .viewTreeObserver
                .addOnDrawListener(this)
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to call TextView.startMarqee() method: $e", e)
        }
    }

    /**
     * Returns false whenever the field, object or method is missing, the result is not a Boolean,
     * or the call throws.
     */
    private fun checkMarqueeRunning(): Boolean {
        val marqueeObject = readMarqueeObject()
        if (marqueeObject != null) {
            var marqueeRunning: Boolean? = null
            try {
                marqueeRunning = marqueeIsRunningMethod
                    ?.invoke(marqueeObject) as? Boolean
            } catch (e: Exception) {
                Log.d("TextViewMarquee", "Failed to call TextView.Marquee.isRunning() method: $e", e)
            }
            if (marqueeRunning != null) {
                return marqueeRunning
            }
        }
        return false
    }

    /**
     * Any failure yields false, which makes maybeStartMarquee report onTextViewMarqueeNotNeeded.
     */
    private fun canMarquee(): Boolean {
        var canMarquee = false
        try {
            val res = canMarqueeMethod
                ?.invoke(textView) as? Boolean
            if (res != null) canMarquee = res
        } catch (e: Exception) {
            Log.d("TextViewMarquee", "Failed to call TextView.canMarquee() method: $e", e)
        }
        return canMarquee
    }

    /**
     * Example: startMarquee(500) before the first layout stores 500, and the next layout change
     * posts MSG_START_MARQUEE 500 ms later. Two calls before layout keep only the last delay;
     * after layout each call posts its own message.
     */
    fun startMarquee(delayMs: Long) {
        if (textView.isLayoutRequested || !textView.isLaidOut) {
            startMarqueeAfterLayout = true
            startMarqueeDelayMs = delayMs
        } else {
            uiHandler.sendEmptyMessageDelayed(MSG_START_MARQUEE, delayMs)
        }
    }

    /**
     * Running state seen on the previous draw, so listener callbacks fire only on a change, not on
     * every frame.
     */
    private var wasMarqueeRunning = false
    override fun onDraw() {
        val marqueeRunning = checkMarqueeRunning()
        if (marqueeRunning && !wasMarqueeRunning) {
            Log.v("TextViewMarquee", "Marquee has started")
            listener?.onTextViewMarqueeStarted(textView)
        } else if (!marqueeRunning && wasMarqueeRunning) {
            Log.v("TextViewMarquee", "Marquee has finished")
            textView.setForceSelected(false)
            listener?.onTextViewMarqueeFinished(textView)
            // Removal is posted rather than done here because ViewTreeObserver rejects removing an
            // OnDrawListener while draw listeners are being dispatched.
            uiHandler.sendEmptyMessage(MSG_STOP_OBSERVING)
        }
        wasMarqueeRunning = marqueeRunning
        // Called on every draw, so the flag drops back to false as soon as polling sees the
        // marquee stop.
        textView.setMeasureBlocked(marqueeRunning)
    }

    override fun onViewAttachedToWindow(v: View) {}
    /**
     * Drops the draw listener when the view leaves its window; a later start adds it again in
     * startTextViewMarquee.
     */
    override fun onViewDetachedFromWindow(v: View) {
        if (v == textView) {
            v?.getViewTreeObserver()?.removeOnDrawListener(this)
        }
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (startMarqueeAfterLayout) {
            uiHandler.sendEmptyMessageDelayed(MSG_START_MARQUEE, startMarqueeDelayMs)
            startMarqueeAfterLayout = false
        }
    }

    /**
     * When marquee is impossible no draw listener is added, so no started or finished callback
     * follows.
     */
    private fun maybeStartMarquee() {
        if (canMarquee()) {
            textView.setForceSelected(true)
            startTextViewMarquee()
        } else {
            listener?.onTextViewMarqueeNotNeeded(textView)
        }
    }

    /**
     * Every message, known or not, is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg?.what) {
            MSG_START_MARQUEE -> {
                maybeStartMarquee()
            }
            MSG_STOP_OBSERVING -> {
                textView.getViewTreeObserver().removeOnDrawListener(this)
            }
        }
        return true
    }

    companion object {
        private const val MSG_START_MARQUEE = 2
        private const val MSG_STOP_OBSERVING = 1
    }

    init {
        // Handler(callback) binds to the calling thread's Looper, so the controller must be built
        // on a thread that has one, normally the UI thread.
        uiHandler = Handler(this)
        textView.addOnAttachStateChangeListener(this)
        textView.addOnLayoutChangeListener(this)
    }
}
