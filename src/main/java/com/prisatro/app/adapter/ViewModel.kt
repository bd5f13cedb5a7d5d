package com.prisatro.app.adapter

/**
 * The data of one DataSourceBasedAdapter entry. Its id is the entry's stable item id, and entries
 * with equal ids count as the same item when two lists are diffed.
 */
interface ViewModel {
    val id: Long
}
