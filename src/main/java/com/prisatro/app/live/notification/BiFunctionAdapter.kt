/*
 * Wraps a two-argument Kotlin lambda as an RxJava BiFunction, returning its result.
 */
package com.prisatro.app.live.notification

import io.reactivex.functions.BiFunction

internal class BiFunctionAdapter(private val function: (Any, Any) -> Any) : BiFunction<Any, Any, Any> {
    override fun apply(o: Any, o1: Any): Any {
        return function(o, o1)
    }
}
