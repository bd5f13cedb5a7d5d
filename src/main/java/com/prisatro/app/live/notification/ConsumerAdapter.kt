/*
 * Wraps a one-argument Kotlin lambda as an RxJava Consumer, passing each value through.
 */
package com.prisatro.app.live.notification

import io.reactivex.functions.Consumer

internal class ConsumerAdapter(private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(o: Any) {
        function(o)
    }
}
