package me.tango.widget.text

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A single-line text view whose marquee runs without focus or selection (forced selected), and whose size can be
 * held while the marquee runs, so a running marquee is not restarted by a new measure.
 */
class AlwaysRunMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {

    private var forceSelected = false
    private var measureBlocked = false

    fun setForceSelected(forceSelected: Boolean) {
        this.forceSelected = forceSelected
        isSelected = forceSelected
    }

    fun setMeasureBlocked(measureBlocked: Boolean) {
        this.measureBlocked = measureBlocked
    }

    override fun isSelected(): Boolean = forceSelected || super.isSelected()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (measureBlocked && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, measuredHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
