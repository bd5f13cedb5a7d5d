package com.prisatro.app.live.leaderboard

/**
 * What a task (or a fetcher callback) produced; reduced into State by the presenter.
 */
sealed class TaskResult {
    data class RefreshDone(val items: List<State.UserItem>, val version: Int, val hasMore: Boolean) : TaskResult()
    object RefreshFailed : TaskResult()
    object Refreshing : TaskResult()
    data class LoadMoreDone(val items: List<State.UserItem>, val hasMore: Boolean) : TaskResult()
    object LoadMoreFailed : TaskResult()
    object Processing : TaskResult()
    object ListUpdated : TaskResult()
    object NoOp : TaskResult()
}
