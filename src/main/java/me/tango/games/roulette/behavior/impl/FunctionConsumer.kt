/*
 * Public Consumer adapter for non-null values that throws away the function's return value after
 * each call.
 */
package me.tango.games.roulette.behavior.impl

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(arg: Any) {
        function.invoke(arg)
    }
}
