/*
 * Lets only one refill, ticket-purchase or start-watch request on a SubscriberSession be
 * outstanding at a time. Each public trigger goes through applyRequest, which runs the request and
 * records it as current only when nothing is pending. Triggers that arrive while a request is
 * pending are dropped, not queued. Results from dispatchEvent or onRefillResult clear the pending
 * slot, but only when the finished kind matches the recorded one.
 */
package com.prisatro.app.live

import com.prisatro.app.live.Launcher.RestrainedResult
import com.prisatro.app.util.Loggable
import com.prisatro.corefacade.live.SubscriberSession

class SubscriberSessionProxy(val session: SubscriberSession) : Loggable {

    override val logTag: String = "SubscriberSessionProxy"

    /**
     * The refill step only logs, yet it still holds the pending slot until onRefillResult clears
     * it.
     */
    private val refillBalanceRequest: () -> Unit = {
        logDebug {
            "RefillBalance.exec"
        }
    }
    private val buyTicketRequest: () -> Unit = {
        logDebug {
            "BuyTicket.exec"
        }
        session.buyTicket()
    }
    private val startWatchRequest: () -> Unit = {
        logDebug {
            "StartWatch.exec"
        }
        session.startWatch()
    }

    /**
     * Holds the request still awaiting its result; null means a new request may start.
     */
    private var currentRequest: (() -> Unit)? = null

    private fun applyRequest(request: () -> Unit) {
        logDebug {
            "applying request ${requestName(request)}, currentRequest=${requestName(currentRequest)}"
        }
        // While another request is pending, the call is ignored; for example, buyTicket during an
        // unfinished startWatch does nothing.
        if (currentRequest == null) {
            request()
            currentRequest = request
        }
    }

    private fun requestName(request: (() -> Unit)?): String {
        // Matches against the three field lambdas by reference, since lambdas do not override
        // equals.
        return when (request) {
            null -> "null"

            refillBalanceRequest -> "refillBalanceRequest"
            buyTicketRequest -> "buyTicketRequest"
            startWatchRequest -> "startWatchRequest"

            else -> request.toString()
        }
    }

    private fun clearRequest(request: () -> Unit) {
        // A result for a kind other than the pending one leaves the slot untouched.
        if (currentRequest == request) {
            currentRequest = null
        }
    }

    fun refillForTicket() {
        applyRequest(refillBalanceRequest)
    }

    fun buyTicket() {
        applyRequest(buyTicketRequest)
    }

    fun startWatch() {
        applyRequest(startWatchRequest)
    }


    fun dispatchEvent(event: RestrainedResult) {
        // Success and failure both release the slot, so either outcome allows the next request.
        when (event) {
            is RestrainedResult.StartWatchSuccess -> onStartWatchResult()
            is RestrainedResult.StartWatchFailure -> onStartWatchResult()
            is RestrainedResult.BuyTicketSuccess -> onBuyTicketResult()
            is RestrainedResult.BuyTicketFailure -> onBuyTicketResult()
        }
    }

    private fun onStartWatchResult() {
        logDebug {
            "Completing start watch"
        }
        clearRequest(startWatchRequest)
    }

    private fun onBuyTicketResult() {
        logDebug {
            "Completing buy ticket"
        }
        clearRequest(buyTicketRequest)
    }

    fun onRefillResult() {
        logDebug {
            "Completing refill"
        }
        clearRequest(refillBalanceRequest)
    }

}
