/*
 * Tracks a RecyclerView's scroll gestures as a state machine. Each constant maps the next scroll
 * state reported by the list to the following ScrollState, using the LinearLayoutManager for
 * position checks. shouldScroll says whether scrolling is allowed in that state. The caller passes
 * every reported change to nextState of the current value and keeps the result. A drag that ends
 * away from the top locks scrolling until a new drag or settle starts.
 */
package com.prisatro.app.live.scroll

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

enum class ScrollState constructor() {
    Idle() {
        override fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState {
            when (nextScroll) {
                // Only a drag leaves Idle; IDLE and SETTLING reports keep it.
                RecyclerView.SCROLL_STATE_DRAGGING -> return ScrollState.Dragging
                else -> return this
            }
        }

        override fun shouldScroll(): Boolean {
            return true
        }
    },

    Dragging() {
        override fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState {
            when (nextScroll) {
                // A drag that stops with the first visible item at 0 goes back to Idle; any other
                // position, such as 3, locks scrolling.
                RecyclerView.SCROLL_STATE_IDLE ->
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        return ScrollState.Idle
                    } else {
                        return ScrollState.ScrollLocked
                    }

                // A fling after a drag still blocks scrolling until it stops.
                RecyclerView.SCROLL_STATE_SETTLING -> return ScrollState.DraggingSettling
                else -> return this
            }
        }

        override fun shouldScroll(): Boolean {
            return false
        }
    },

    ScrollLocked() {
        override fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState {
            when (nextScroll) {
                RecyclerView.SCROLL_STATE_DRAGGING -> return ScrollState.Dragging
                // A settle from the locked state goes to Settling, where scrolling is allowed,
                // unlike DraggingSettling.
                RecyclerView.SCROLL_STATE_SETTLING -> return ScrollState.Settling
                else -> return this
            }
        }

        override fun shouldScroll(): Boolean {
            return false
        }
    },

    Settling() {
        override fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState {
            when (nextScroll) {
                // Unlike the drag states, this stop skips the top-of-list check.
                RecyclerView.SCROLL_STATE_IDLE -> return ScrollState.Idle
                RecyclerView.SCROLL_STATE_DRAGGING -> return ScrollState.Dragging
                else -> return this
            }
        }

        override fun shouldScroll(): Boolean {
            return true
        }
    },

    DraggingSettling() {
        override fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState {
            when (nextScroll) {
                RecyclerView.SCROLL_STATE_IDLE ->
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        return ScrollState.Idle
                    } else {
                        return ScrollState.ScrollLocked
                    }

                RecyclerView.SCROLL_STATE_DRAGGING -> return ScrollState.Dragging
                else -> return this
            }
        }

        override fun shouldScroll(): Boolean {
            return false
        }
    };

    /**
     * True only for Idle and Settling.
     */
    abstract fun shouldScroll(): Boolean

    /** Returns the state that follows when the list reports the scroll state [nextScroll]. */
    abstract fun nextState(nextScroll: Int, layoutManager: LinearLayoutManager): ScrollState
}
