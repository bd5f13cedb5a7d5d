package com.prisatro.app.config

/**
 * Wrapper for a configuration value that can be observed.
 *
 * @param T the type of the value
 */
interface ConfigValue<T> {
    /**
     * The current value; whether it may be null follows T.
     */
    val value: T
}
