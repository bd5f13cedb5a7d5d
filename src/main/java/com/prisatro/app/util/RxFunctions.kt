package com.prisatro.app.util

import io.reactivex.functions.BiFunction

/**
 * A Kotlin two-argument function as the BiFunction that RxJava's combining operators take.
 */
fun <A : Any, B : Any, R : Any> ((A, B) -> R).asBiFunction(): BiFunction<A, B, R> = BiFunction { a, b -> this(a, b) }
