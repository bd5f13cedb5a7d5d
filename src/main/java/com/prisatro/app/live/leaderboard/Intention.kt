package com.prisatro.app.live.leaderboard

/**
 * What the user did on the leaderboard page.
 */
sealed class Intention {
    object Refresh : Intention()
    object LoadMore : Intention()
    data class Follow(val accountId: String, val isFollow: Boolean) : Intention()
    data class Favorite(val accountId: String) : Intention()
    data class Profile(val accountId: String, val source: Int) : Intention()
}
