/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, discarding the function's return
 * value.
 */
package io.functional.adapters

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: Function1<Any?, *>) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
