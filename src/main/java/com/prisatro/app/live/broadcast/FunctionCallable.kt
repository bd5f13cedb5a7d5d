/*
 * Each call() runs the wrapped function again and returns its result unchanged.
 */
package com.prisatro.app.live.broadcast

import java.util.concurrent.Callable

/**
 * Wraps lambda to Callable.
 */
private class FunctionCallable(private val function: () -> Any) : Callable<Any> {
    override fun call(): Any {
        return function()
    }
}
