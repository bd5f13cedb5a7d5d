package com.prisatro.app.adapter

/**
 * One immutable snapshot of the list a DataSourceBasedAdapter shows; each new list arrives as a new
 * snapshot and is diffed against the previous one.
 */
interface DataSource<T> {
    fun get(index: Int): T

    fun size(): Int
}
