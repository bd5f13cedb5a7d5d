package io.functional.adapters

import io.a.d.f_2

/**
 * The function's result is dropped; accept forwards every value, null included.
 */
internal class FunctionConsumer(private val function: Function1<Any?, *>) : f_2<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
