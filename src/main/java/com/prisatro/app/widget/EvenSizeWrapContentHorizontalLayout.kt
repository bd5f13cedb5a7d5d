/*
 * Lays out children in one left-to-right row and widens them to share the width the parent offers.
 * onMeasure first measures every child at its natural width and stores each width with its child
 * index in a reused buffer. It then picks one of three cases: equal widths when every child fits
 * at the widest child's width, grown natural widths when only the natural widths fit, or natural
 * widths with a too-small state otherwise. distributeExtraSpaceAmongChildren sorts that buffer and
 * raises the narrowest widths first. onLayout places the measured children in child order,
 * mirrored for RTL, with FrameLayout gravity applied vertically.
 */
package com.prisatro.app.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Comparator

/** A [ViewGroup] used to distribute available space among child views horizontally.
 * Child views' layout parameters are honored whenever possible.
 * When a child view's layout parameters are maxed out, remaining space is distributed
 * among the remaining views.
 */
class EvenSizeWrapContentHorizontalLayout(context: Context, attrs: AttributeSet?): ViewGroup(context, attrs) {

    /**
     * One entry per child: size is a width in pixels, and position is the child's index, which
     * lets the entry find its child after the buffer is sorted by size.
     */
    private class SizeAndPosition(var size: Int, var position: Int)
    // Recycled during onMeasure calls. Always reuse to save memory allocations.
    private var sizeAndPositionBuffer: Array<SizeAndPosition>? = null

    /**
     * Orders entries by ascending size, counting a null entry as size 0.
     */
    private val sizeOrder: Comparator<SizeAndPosition> by lazy {
        Comparator { o1: SizeAndPosition?, o2: SizeAndPosition? -> (o1?.size ?: 0).compareTo(o2?.size ?: 0) }
    }

    /**
     * When true, onLayout mirrors children as in RTL even if the layout direction is LTR.
     */
    var forcedRtl = false

    private val containerRect = Rect()
    private val childRect = Rect()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val childCount = childCount
        if (childCount <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Only the first childCount entries are written below, so a buffer left from a pass with
        // more children keeps stale entries past that point.
        val sizeAndPositions = obtainSizeAndPositionBuffer()
        val unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val vPadding = paddingTop + paddingBottom
        val hPadding = paddingLeft + paddingRight
        var totalMargins = 0
        var totalWidthWithMargins = 0
        var maxChildWidth = 0
        var maxChildHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // An unspecified width spec yields each child's natural width, which drives all three
            // cases below.
            measureChildWithWidthSpec(child, unspecifiedSpec, heightMeasureSpec, vPadding)

            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val lp = child.layoutParams
            val vMargins: Int
            val hMargins: Int
            if (lp is MarginLayoutParams) {
                hMargins = lp.leftMargin + lp.rightMargin
                vMargins = lp.topMargin + lp.bottomMargin
            } else {
                hMargins = 0
                vMargins = 0
            }
            totalMargins += hMargins
            totalWidthWithMargins += childWidth + hMargins
            maxChildWidth = Math.max(maxChildWidth, childWidth)
            maxChildHeight = Math.max(maxChildHeight, childHeight + vMargins)
            sizeAndPositions[i].size = childWidth
            sizeAndPositions[i].position = i
        }
        val wSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var wSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val hSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var hSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        // Width needed if every child were as wide as the widest one, e.g. widths 40, 60 and 100
        // with no margins give 300.
        val totalMaxWidth = maxChildWidth * childCount + totalMargins
        // With an unspecified width the row takes totalMaxWidth, so the first branch below always
        // runs.
        val usableSpace = if (wSpecMode != View.MeasureSpec.UNSPECIFIED) wSpecSize - hPadding else totalMaxWidth
        val measuredStateFlag: Int
        val measuredWidth: Int
        if (totalMaxWidth <= usableSpace) {
            // The screen's big enough for children with maxed out widths
            val measureSpec = View.MeasureSpec.makeMeasureSpec((usableSpace - totalMargins) / childCount, View.MeasureSpec.EXACTLY)
            // Every child gets the same exact width, e.g. a usableSpace of 360 with no margins
            // over 3 children gives 120 each; pixels left over by the integer division stay
            // unused.
            for (i in 0 until childCount) {
                measureChildWithWidthSpec(getChildAt(i), measureSpec, heightMeasureSpec, vPadding)
            }
            measuredWidth = usableSpace + paddingLeft + paddingRight
            measuredStateFlag = 0
        } else if (totalWidthWithMargins <= usableSpace) {
            // Screen's not big enough, but we may distribute the remainder among our children
            distributeExtraSpaceAmongChildren(usableSpace - totalWidthWithMargins, sizeAndPositions)
            // The buffer is now sorted by size, so position is what maps each entry back to its
            // child.
            sizeAndPositions.take(childCount).forEach {
                val measureSpec = View.MeasureSpec.makeMeasureSpec(it.size, View.MeasureSpec.EXACTLY)
                measureChildWithWidthSpec(getChildAt(it.position), measureSpec, heightMeasureSpec, vPadding)
            }
            measuredWidth = usableSpace + hPadding
            measuredStateFlag = 0
        } else {
            // Child views' default sizes are too large for the screen
            measuredWidth = usableSpace + hPadding
            // Children keep the natural widths from the first loop and can overflow the row; the
            // flag tells the parent that more width was wanted.
            measuredStateFlag = View.MEASURED_STATE_TOO_SMALL
        }

        val unconstrainedHeight = maxChildHeight + vPadding
        val measuredHeight =
                when (hSpecMode) {
                    View.MeasureSpec.AT_MOST -> Math.min(unconstrainedHeight, hSpecSize)
                    View.MeasureSpec.UNSPECIFIED -> unconstrainedHeight
                    View.MeasureSpec.EXACTLY -> hSpecSize
                    else -> unconstrainedHeight
                }
        // Flags the height as too small when AT_MOST or EXACTLY cuts below the tallest child plus
        // its margins and the padding.
        val measuredStateHeightFlag = (if (unconstrainedHeight <= measuredHeight) 0 else View.MEASURED_STATE_TOO_SMALL)
        setMeasuredDimension(measuredWidth.or(measuredStateFlag), measuredHeight.or(measuredStateHeightFlag))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // xOffset walks the row in child order using start and end margins; RTL is handled only by
        // mirroring each span below.
        var xOffset = paddingStart
        val yOffset = paddingTop
        val pBottom = paddingBottom
        val childMaxHeight = b - t - yOffset - pBottom
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL || forcedRtl
        val fullWidth = r - l
        (0 until childCount)
                .map { getChildAt(it) }
                .forEach {
                    val horizontalStartMargin: Int
                    val horizontalEndMargin: Int
                    val verticalStartMargin: Int
                    val verticalEndMargin: Int
                    val lp = it.layoutParams
                    if (lp is MarginLayoutParams) {
                        horizontalStartMargin = lp.marginStart
                        verticalStartMargin = lp.topMargin
                        horizontalEndMargin = lp.marginEnd
                        verticalEndMargin = lp.bottomMargin

                    } else {
                        horizontalStartMargin = 0
                        horizontalEndMargin = 0
                        verticalStartMargin = 0
                        verticalEndMargin = 0
                    }

                    val childWidth = it.measuredWidth
                    val childHeight = it.measuredHeight
                    val childStart = xOffset + horizontalStartMargin
                    val top: Int
                    val bottom: Int
                    val childEnd = childStart + childWidth
                    xOffset = childEnd + horizontalEndMargin
                    // Only FrameLayout.LayoutParams carry gravity; other children sit at the top
                    // padding plus their top margin.
                    if (lp is FrameLayout.LayoutParams) {
                        val totalHeight = childHeight + verticalStartMargin + verticalEndMargin
                        if (totalHeight < childMaxHeight) {
                            containerRect.set(childStart, yOffset, childEnd, yOffset + childMaxHeight)
                            // The container is the child's own column at full inner height, so
                            // only the vertical part of the gravity moves the child.
                            Gravity.apply(lp.gravity, childWidth, totalHeight, containerRect, childRect)
                            top = childRect.top + verticalStartMargin
                        } else {
                            top = yOffset + verticalStartMargin
                        }
                    } else {
                        top = yOffset + verticalStartMargin
                    }
                    bottom = top + childHeight

                    val startOffset: Int
                    val endOffset: Int
                    // Mirrors the span across the full width, e.g. fullWidth 300 with childStart
                    // 10 and childEnd 110 gives 190 to 290.
                    if (isRtl) {
                        endOffset = fullWidth - childStart
                        startOffset = fullWidth - childEnd
                    } else {
                        startOffset = childStart
                        endOffset = childEnd
                    }
                    it.layout(startOffset, top, endOffset, bottom)
                }
    }

    /**
     * FrameLayout.LayoutParams is used here and in generateLayoutParams, so children get margins
     * and the gravity that onLayout reads.
     */
    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = FrameLayout.LayoutParams(context, attrs)

    /**
     * Adds exactly extraSpace to the sizes by repeatedly lifting the group tied at the smallest
     * size toward the next size, then growing all sizes evenly. Trace: sizes 50, 80, 80 with 70
     * extra become 80, 80, 80 with 40 left, then 93 each with 1 left, and then the first entry
     * takes the last pixel.
     */
    private fun distributeExtraSpaceAmongChildren(extraSpace: Int, sizeAndPosition: Array<SizeAndPosition>) {
        val childCount = childCount
        // Index 0 is valid because onMeasure calls this only when there is at least one child.
        if (childCount < 2) {
            // Single child means the only option to expand is to make it as wide as possible.
            sizeAndPosition[0].size += extraSpace
            return
        }
        sizeAndPosition.sortWith(sizeOrder, 0, childCount)

        var remainingSpace = extraSpace
        while (remainingSpace > 0) {
            val firstItemSize = sizeAndPosition[0].size
            // Number of entries tied at the smallest size; indexOfFirst returns -1 when all sizes
            // are equal, and it never returns 0.
            var childrenToProcess = (0 until childCount).indexOfFirst { sizeAndPosition[it].size > firstItemSize }
            val spaceToUse: Int
            if (childrenToProcess < 1) {
                childrenToProcess = childCount
                spaceToUse = remainingSpace
            } else {
                // Enough space to lift the tied group to the next size, capped by what remains.
                spaceToUse = Math.min((sizeAndPosition[childrenToProcess].size - firstItemSize) * childrenToProcess, remainingSpace)
            }
            val sizeIncrease = spaceToUse / childrenToProcess
            if (sizeIncrease > 0) {
                // We may increase all children up to this size
                for (i in 0 until childrenToProcess) {
                    sizeAndPosition[i].size += sizeIncrease
                    remainingSpace -= sizeIncrease
                }
            } else {
                // We cannot increase all children, just process one by one
                while (remainingSpace > 0) {
                    // This branch runs only when remainingSpace is smaller than childrenToProcess,
                    // so the indices stay in range. Each entry below index remainingSpace gains
                    // one pixel, and the outer loop then ends.
                    sizeAndPosition[--remainingSpace].size++
                }
            }
        }
    }

    /**
     * Takes the child's vertical margins off the available height along with the padding; a child
     * without layout params passes 0 as its height.
     */
    private fun measureChildWithWidthSpec(child: View, childWidthSpec: Int, parentHeightMeasureSpec: Int, verticalPadding: Int) {
        var verticalPadding = verticalPadding
        val lp = child.layoutParams
        if (lp is MarginLayoutParams) {
            verticalPadding += lp.topMargin + lp.bottomMargin
        }

        child.measure(childWidthSpec, ViewGroup.getChildMeasureSpec(parentHeightMeasureSpec,
                verticalPadding, child.layoutParams?.height ?: 0))
    }

    private fun obtainSizeAndPositionBuffer(): Array<SizeAndPosition> {
        var sizeAndPositionBuffer = sizeAndPositionBuffer
        // Reallocates only when there are more children than entries, so the buffer only ever
        // grows.
        if (sizeAndPositionBuffer == null || sizeAndPositionBuffer.size < childCount) {
            sizeAndPositionBuffer = Array(childCount) { SizeAndPosition(0, 0) }
            this.sizeAndPositionBuffer = sizeAndPositionBuffer
        }
        return sizeAndPositionBuffer
    }
}
