/*
 * Each change replaces the whole snapshot through copy. version and items.size together key the
 * adapter's once-per-list load-more request. initial() starts unloaded and empty at version 0 with
 * no more pages, so neither the empty view nor the end row shows before the first result.
 */
package com.prisatro.app.live.leaderboard

/**
 * The leaderboard page's view state. transientEvent is delivered with one state only.
 */
data class State(
        val loaded: Boolean,
        val items: List<UserItem>,
        val version: Int,
        val hasMore: Boolean,
        val refreshing: Boolean,
        val refreshFailed: Boolean,
        val loadMoreFailed: Boolean,
        val consumed: Boolean,
        val reason: String,
        val transientEvent: TransientEvent) {

    /**
     * points is the sent-credits count that the row formats; an empty sessionId hides the row's
     * live label.
     */
    data class UserItem(
            val accountId: String,
            val firstName: String,
            val lastName: String,
            val avatarUrl: String,
            val points: Int,
            val sessionId: String)

    sealed class TransientEvent {
        object NoEvent : TransientEvent()
        object RefreshError : TransientEvent()
        data class Favorite(val accountId: String) : TransientEvent()
        data class Followed(val accountId: String) : TransientEvent()
        data class Unfollowed(val accountId: String) : TransientEvent()
        data class Profile(val accountId: String, val source: Int) : TransientEvent()
    }

    /** The same data, to be drawn again (e.g. after the favorites changed). */
    fun asRenderState() = copy(consumed = false, reason = "Render", transientEvent = TransientEvent.NoEvent)

    companion object {
        fun initial() = State(false, emptyList(), 0, false, false, false, false, false, "Initial", TransientEvent.NoEvent)
    }
}
