package io.functional.adapters

import io.a.d.a_2

/**
 * The function's return value is discarded; run calls it only for its side effect.
 */
internal class FunctionAction(private val function: Function0<*>) : a_2 {
    override fun run() {
        function()
    }
}
