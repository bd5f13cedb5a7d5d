/*
 * Adapts a no-argument Kotlin function to an RxJava Action, discarding its result.
 */
package io.functional.adapters

import io.reactivex.functions.Action

internal class FunctionAction(private val function: Function0<*>) : Action {
    override fun run() {
        function()
    }
}
