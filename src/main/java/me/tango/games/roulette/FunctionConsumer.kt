/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's result.
 */
package me.tango.games.roulette

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Any?) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        function.invoke(arg)
    }
}
