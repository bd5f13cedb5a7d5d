/*
 * Adapts a two-argument Kotlin lambda to RxJava's BiFunction, returning the lambda's result
 * unchanged.
 */
package com.prisatro.app.live.leaderboard

import io.reactivex.functions.BiFunction

internal class BiFunctionAdapter(
    private val callback: (t1: Any, t2: Any) -> Any
) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        return callback(t1, t2)
    }
}
