package com.prisatro.app.live.games

import io.reactivex.functions.Consumer

/** Adapts a Kotlin function to an Rx [Consumer]. */
class FunctionConsumer<T>(private val function: Function1<T, Unit>) : Consumer<T> {
    /**
     * The function's Unit result is dropped. Anything it throws propagates out of accept().
     */
    override fun accept(t: T) {
        function(t)
    }
}
