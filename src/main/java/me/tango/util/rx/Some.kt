/*
 * Optional case that holds a value, which toNullable() returns as is.
 */
package me.tango.util.rx

data class Some<out T>(val value: T) : Optional<T>() {
    override fun toNullable(): T? = value
}
