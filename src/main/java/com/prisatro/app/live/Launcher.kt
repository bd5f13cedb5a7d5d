package com.prisatro.app.live

/**
 * Launching a watched session: the outcomes of its start-watch and buy-ticket requests, which
 * SubscriberSessionProxy lets run one at a time.
 */
object Launcher {
    sealed class RestrainedResult {
        object StartWatchSuccess : RestrainedResult()
        object StartWatchFailure : RestrainedResult()
        object BuyTicketSuccess : RestrainedResult()
        object BuyTicketFailure : RestrainedResult()
    }
}
