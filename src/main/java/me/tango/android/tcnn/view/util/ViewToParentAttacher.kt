package me.tango.android.tcnn.view.util

import android.support.transition.Visibility
import android.view.View
import android.view.ViewGroup

/**
 * Places a message view in its container, and gives the transitions it comes and goes with.
 */
interface ViewToParentAttacher<in T : ViewGroup> {
    fun addChild(parent: T, child: View)
    fun inTransition(): Visibility?
    fun outTransition(): Visibility?
}
