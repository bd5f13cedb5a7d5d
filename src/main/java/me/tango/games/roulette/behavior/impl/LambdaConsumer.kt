/*
 * Internal Consumer that passes each non-null emitted value to the wrapped function.
 */
package me.tango.games.roulette.behavior.impl

import io.reactivex.functions.Consumer

internal class LambdaConsumer(private val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(arg: Any) {
        function.invoke(arg)
    }
}
