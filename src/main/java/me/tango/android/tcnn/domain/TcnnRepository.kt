package me.tango.android.tcnn.domain

import io.reactivex.Observable

interface TcnnRepository {
    fun receiveTcnnMessages(vararg destinations: TcnnDestination): Observable<TcnnMessage>

    fun deliverTcnnMessage(incomingMessage: TcnnMessage)

    /** True the first time a message is consumed, false after. */
    fun consumeTcnnMessage(message: TcnnMessage): Boolean
}
