/*
 * Adapts a Kotlin lambda to Runnable so it can be posted to a Handler.
 */
package com.prisatro.app.live.gift.view

internal class FunctionRunnable(val f: () -> Unit) : Runnable {
    override fun run() {
        f()
    }
}
