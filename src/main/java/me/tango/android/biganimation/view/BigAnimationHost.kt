/*
 * Exposes one method that returns a BigAnimationView from any implementer.
 */
package me.tango.android.biganimation.view

interface BigAnimationHost {
    fun bigAnimationView(): BigAnimationView
}
