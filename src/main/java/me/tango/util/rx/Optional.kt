/*
 * Sealed optional type whose toNullable turns an instance into a plain nullable value.
 */
package me.tango.util.rx

sealed class Optional<out T> {

    companion object {
    }

    abstract fun toNullable(): T?
}
