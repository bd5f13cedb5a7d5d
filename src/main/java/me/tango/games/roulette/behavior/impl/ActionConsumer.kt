/*
 * Consumer of non-null values that runs the function and ignores what it returns.
 */
package me.tango.games.roulette.behavior.impl

import io.reactivex.functions.Consumer

internal class ActionConsumer(private val function: (Any?) -> Any?) : Consumer<Any> {
    override fun accept(arg: Any) {
        function.invoke(arg)
    }
}
