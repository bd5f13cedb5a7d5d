/*
 * Exposes two DataSource snapshots to DiffUtil by position. Item identity and content comparisons
 * are delegated to the predicates the caller supplies.
 */
package com.prisatro.app.adapter

import android.support.v7.util.DiffUtil

internal class DataSourceDiffUtil<T>(private val oldList: DataSource<T>,
                            private val newList: DataSource<T>,
                            private val idEquality: (T, T) -> Boolean,
                            private val contentEquality: (T, T) -> Boolean) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            idEquality.invoke(oldList.get(oldItemPosition), newList.get(newItemPosition))

    override fun getOldListSize() = oldList.size()

    override fun getNewListSize() = newList.size()

    /**
     * DiffUtil calls this only for position pairs that areItemsTheSame has already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        contentEquality.invoke(oldList.get(oldItemPosition), newList.get(newItemPosition))
}
