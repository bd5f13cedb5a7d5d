/*
 * Adapts a Kotlin function taking Any into an RxJava Consumer by forwarding each accepted value to
 * it.
 */
package com.prisatro.app.profile.vip.fragment

import io.reactivex.functions.Consumer

internal class FunctionConsumer2(private val function: (t: Any) -> Unit) : Consumer<Any> {
    override fun accept(t: Any) {
        function.invoke(t)
    }
}
