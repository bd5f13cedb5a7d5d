/*
 * Splits a rectangle into count tiles by halving the latest tile each time, alternating vertical
 * and horizontal cuts with borderSize pixels between the halves. The new tile takes the far half,
 * and the previous tile shrinks in place. Example: a 100×100 r with border 10 and count 3 gives
 * (0,0,45,100), (55,0,100,45) and (55,55,100,100).
 */
package me.tango.android.widget

import android.graphics.Rect

object BoundsCalculator {
    @JvmStatic
    fun createBounds(r: Rect, borderSize: Int, count: Int): MutableList<Rect> {
        val halfBorder = borderSize / 2
        return ArrayList<Rect>().apply {
            for (i in 0 until count) {
                val rect: Rect
                when {
                    // The list is empty only at i 0. The first tile uses r's size at the origin
                    // and ignores r's offset.
                    isEmpty() -> {
                        rect = Rect(0, 0, r.width(), r.height())
                    }
                    // Integer division means odd sizes lose a pixel in the gap.
                    i % 2 == 0 -> {
                        val prevRect = get(i - 1)
                        rect = Rect(
                            prevRect.left,
                            prevRect.top + prevRect.height() / 2 + halfBorder,
                            prevRect.right,
                            prevRect.bottom
                        )
                        prevRect.bottom = prevRect.top + prevRect.height() / 2 - halfBorder
                    }
                    else -> {
                        val prevRect = get(i - 1)
                        rect = Rect(
                            prevRect.left + prevRect.width() / 2 + halfBorder,
                            prevRect.top,
                            prevRect.right,
                            prevRect.bottom
                        )
                        prevRect.right = prevRect.left + prevRect.width() / 2 - halfBorder
                    }
                }
                add(rect)
            }
        }
    }
}
