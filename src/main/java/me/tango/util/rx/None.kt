/*
 * Singleton empty Optional. As an Optional<Nothing>, it fits any Optional<T>, and toNullable
 * always returns null.
 */
package me.tango.util.rx

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? {
        return null
    }

    override fun toString(): String {
        return "None"
    }

}
