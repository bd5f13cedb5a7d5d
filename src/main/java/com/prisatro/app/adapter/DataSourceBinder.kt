/*
 * Describes one kind of list row: it creates holders, binds data with optional payloads, and
 * compares content.
 */
package com.prisatro.app.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

interface DataSourceBinder<DataType: ViewModel, VH: RecyclerView.ViewHolder> {

    fun create(parent: ViewGroup): VH

    fun bind(holder: VH, data: DataType, payloads: List<Any>?)
    fun contentEquality(data: DataType, other: Any) : Boolean
    /**
     * Binders returning equal tags share one adapter view type and holder pool.
     */
    fun typeTag(): Any

    companion object

}
