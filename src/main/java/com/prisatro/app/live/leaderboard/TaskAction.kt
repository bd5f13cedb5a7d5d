package com.prisatro.app.live.leaderboard

/**
 * What the presenter asks of the interactor for an intention.
 */
sealed class TaskAction {
    object Refresh : TaskAction()
    object LoadMore : TaskAction()
    object NoOp : TaskAction()
}
