/*
 * Adapts a Kotlin function taking Any into an RxJava Consumer by forwarding each accepted value to
 * it.
 */
package com.prisatro.app.profile.vip.service.impl

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
