/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each value.
 */
package com.prisatro.app.live

private class FunctionConsumer<T>(private val function: (T)->Unit): io.reactivex.functions.Consumer<T>{
    override fun accept(value: T) { function(value) }
}
