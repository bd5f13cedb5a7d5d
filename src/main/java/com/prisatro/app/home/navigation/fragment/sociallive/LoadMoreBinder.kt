/*
 * Turns a LoadMoreViewModel into a RecyclerView row. create inflates the load-more layout into a
 * LoadMoreViewHolder that keeps the load-more and refresh listeners, and bind passes only the
 * model's state to that holder. The layout id also serves as the view type tag.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.adapter.DataSourceBinder

class LoadMoreBinder(
    private val inflater: LayoutInflater,
    private val loadMoreClickListener: LoadMoreClickListener,
    private val refreshClickListener: RefreshClickListener
) : DataSourceBinder<LoadMoreViewModel, RecyclerView.ViewHolder> {
    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        return LoadMoreViewHolder(inflater.inflate(layoutId, parent, false), loadMoreClickListener, refreshClickListener)
    }

    /**
     * Every row from this binder shares one view type, the inflated layout's id.
     */
    override fun typeTag(): Any = layoutId

    /**
     * The cast throws ClassCastException for a holder that create did not make.
     */
    override fun bind(holder: RecyclerView.ViewHolder, data: LoadMoreViewModel, payloads: List<Any>?) {
        (holder as LoadMoreViewHolder).bind(data.state)
    }

    override fun contentEquality(data: LoadMoreViewModel, other: Any): Boolean {
        // All LoadMore items are same in terms of view
        return other is LoadMoreViewModel
    }

    interface LoadMoreClickListener {
        fun onLoadMoreClicked()
    }

    interface RefreshClickListener {
        fun onRefreshClicked()
    }

    companion object {
        private val layoutId = R.layout.social_live_load_more_item
    }
}
