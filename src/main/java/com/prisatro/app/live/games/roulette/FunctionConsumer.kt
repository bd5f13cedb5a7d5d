/*
 * Adapts a Kotlin function to RxJava's Consumer by forwarding each accepted event to it.
 */
package com.prisatro.app.live.games.roulette

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(event: T) = function(event)
}
