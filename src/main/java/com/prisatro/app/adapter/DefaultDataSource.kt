package com.prisatro.app.adapter

/**
 * The empty snapshot a DataSourceBasedAdapter shows, and diffs against, before its first list
 * arrives.
 */
class DefaultDataSource<T> : DataSource<T> {
    override fun get(index: Int): T = throw IndexOutOfBoundsException("Index: $index, Size: 0")

    override fun size() = 0
}
