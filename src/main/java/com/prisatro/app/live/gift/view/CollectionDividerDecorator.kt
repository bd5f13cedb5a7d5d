/*
 * Pushes each row after the first that is a collection header down by the divider's intrinsic
 * height, then paints the divider into that gap. Both callbacks look rows up by adapter position
 * in the stored element list, so setElements must be given the same list the adapter shows.
 */
package com.prisatro.app.live.gift.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.View
import com.prisatro.app.live.gift.domain.GiftListCollectionHeaderElement
import com.prisatro.app.live.gift.domain.GiftListElement

/**
 * Draws the divider above every collection header of the gift list except one at the top; the
 * rows come from the last setElements.
 */
class CollectionDividerDecorator(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    private var elements: List<GiftListElement> = emptyList()

    fun setElements(elements: List<GiftListElement>) {
        this.elements = elements
    }

    /**
     * NO_POSITION (-1), row 0 and any position past the stored list all get no divider.
     */
    private fun hasDividerAbove(position: Int) =
            position > 0 && position < elements.size && elements[position] is GiftListCollectionHeaderElement

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDividerAbove(parent.getChildAdapterPosition(view))) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDividerAbove(parent.getChildAdapterPosition(child))) {
                // E.g. a height of 2 and a child top of 100 fill y 98 to 100, the gap that
                // getItemOffsets reserved.
                divider.setBounds(parent.paddingLeft, child.top - divider.intrinsicHeight, parent.width - parent.paddingRight, child.top)
                divider.draw(c)
            }
        }
    }
}
