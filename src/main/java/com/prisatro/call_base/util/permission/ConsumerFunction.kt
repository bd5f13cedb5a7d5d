/*
 * Adapts a Kotlin lambda to RxJava's Function interface, and apply delegates to it.
 */
package com.prisatro.call_base.util.permission

import io.reactivex.functions.Function

private class ConsumerFunction<T : Any, R : Any>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(t: T): R {
        return function.invoke(t)
    }
}
