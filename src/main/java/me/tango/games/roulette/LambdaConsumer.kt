/*
 * Module-internal Consumer that calls the wrapped function for each value and drops its result.
 */
package me.tango.games.roulette

import io.reactivex.functions.Consumer

internal class LambdaConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        function.invoke(arg)
    }
}
