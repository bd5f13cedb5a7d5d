/*
 * Adapts a one-argument Kotlin lambda to RxJava's Function, returning its result unchanged.
 */
package com.prisatro.app.live.leaderboard

import io.reactivex.functions.Function

internal class FunctionAdapter(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return function(t)
    }
}
