/*
 * Wraps a no-argument Kotlin lambda as a Runnable that simply invokes it.
 */
package com.prisatro.app.live.notification

internal class RunnableAdapter(private val function: () -> Unit) : Runnable {
    override fun run() {
        function()
    }
}
