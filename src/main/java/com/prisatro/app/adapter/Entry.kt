/*
 * Pairs one view model with the binder that binds it to a view holder and compares its content;
 * both calls delegate to that binder.
 */
package com.prisatro.app.adapter

import android.support.v7.widget.RecyclerView

data class Entry<DataType : ViewModel,  VH: RecyclerView.ViewHolder>(val data: DataType,
                              val binder: DataSourceBinder<DataType, VH>) {

    fun bind(holder: VH, payloads: List<Any>?) = binder.bind(holder, data, payloads)

    fun contentEquality(other: Any): Boolean {
        return binder.contentEquality(data, other)
    }
}
