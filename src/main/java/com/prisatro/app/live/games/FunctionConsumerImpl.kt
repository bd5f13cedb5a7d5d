/*
 * Adapts a function to an Rx Consumer, calling it per item.
 */
package com.prisatro.app.live.games

import io.reactivex.functions.Consumer

private class FunctionConsumerImpl<T : Any>(private val function: Function1<T, Unit>) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
