/*
 * Pins a child view to one edge of a ConstraintLayout, where the edge is given as a ConstraintSet
 * side constant, and supplies Slide transitions for showing and hiding it. addChild adds the view
 * and then clones the parent's current constraints. It adds parent-edge connections for the
 * child's id and writes the set back.
 */
package me.tango.android.tcnn.view.util

import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.Slide
import android.support.transition.Visibility
import android.view.Gravity
import android.view.View

class ConstraintLayoutSideAttacher(val side: Int) : ViewToParentAttacher<ConstraintLayout> {

    override fun outTransition(): Visibility = Slide(slideInEdge())
    override fun inTransition(): Visibility = Slide(slideInEdge())

    override fun addChild(parent: ConstraintLayout, child: View) {
        parent.addView(child)
        ConstraintSet().apply {
            // Cloning first keeps the constraints of existing children, because applyTo replaces
            // the parent's constraints with the whole set.
            clone(parent)

            val id = child.id

            // A horizontal side pins only that edge; any other side pins both START and END, which
            // centers the child horizontally.
            if (side == ConstraintSet.START || side == ConstraintSet.END || side == ConstraintSet.LEFT || side == ConstraintSet.RIGHT) {
                connect(id, side, ConstraintSet.PARENT_ID, side)
            } else {
                connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            // TOP pins only the top edge, BOTTOM only the bottom, and every horizontal side pins
            // both, centering vertically.
            if (side != ConstraintSet.TOP) {
                connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            if (side != ConstraintSet.BOTTOM) {
                connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            }
            applyTo(parent)
        }
    }

    /**
     * Only LEFT and RIGHT map directly; START, END, TOP and BOTTOM all slide from Gravity.START.
     */
    private fun slideInEdge(): Int = when (side) {
        ConstraintSet.LEFT -> Gravity.LEFT
        ConstraintSet.RIGHT -> Gravity.RIGHT
        else -> Gravity.START
    }
}
