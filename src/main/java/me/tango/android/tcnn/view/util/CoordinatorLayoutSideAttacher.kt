package me.tango.android.tcnn.view.util

import android.support.design.widget.CoordinatorLayout
import android.support.transition.Slide
import android.support.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * Adds the message view to a CoordinatorLayout at the given side (a Gravity), with the given behavior, sliding in
 * from that side.
 */
class CoordinatorLayoutSideAttacher(private val gravity: Int, private val behavior: CoordinatorLayout.Behavior<*>?)
    : ViewToParentAttacher<CoordinatorLayout> {

    override fun addChild(parent: CoordinatorLayout, child: View) {
        val params = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = gravity
        params.behavior = behavior
        parent.addView(child, params)
    }

    override fun inTransition(): Visibility = Slide(gravity)

    override fun outTransition(): Visibility = Slide(gravity)
}
