/*
 * Maps an integer row type to a list binder; the caller picks the data and view holder types.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import com.prisatro.app.adapter.DataSourceBinder
import com.prisatro.app.adapter.ViewModel

interface FeedListItemBinderFactory {
    fun <DataType : ViewModel, VH : RecyclerView.ViewHolder> createBinder(type: Int): DataSourceBinder<DataType, VH>
}
