package com.prisatro.app.util

/**
 * Static wrapper around Kotlin collection extensions.
 */
object KotlinCollections {
    /**
     * Exposes reverse to Java callers as a static method.
     */
    @JvmStatic
    fun <T> reverse(list: List<T>): List<T> {
        return list.reversed()
    }
}
