/*
 * Finds its three views once, wires the load-more and retry buttons to the given listeners in
 * init, and on each bind shows the one view that matches the row state.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import android.view.View
import com.prisatro.app.R

/**
 * Shows a spinner while a page loads, else a button: "load more", or "retry" after an error.
 */
class LoadMoreViewHolder(
    itemView: View,
    loadMoreClickListener: LoadMoreBinder.LoadMoreClickListener,
    refreshClickListener: LoadMoreBinder.RefreshClickListener
) : RecyclerView.ViewHolder(itemView) {
    private val progress: View = itemView.findViewById(R.id.load_more_progress)
    private val loadMore: View = itemView.findViewById(R.id.load_more_button)
    private val retry: View = itemView.findViewById(R.id.retry)

    init {
        loadMore.setOnClickListener { loadMoreClickListener.onLoadMoreClicked() }
        retry.setOnClickListener { refreshClickListener.onRefreshClicked() }
    }

    /**
     * Each state maps to exactly one view, so one of the three is visible and the other two are
     * gone; listeners were set in init, so rebinding adds none.
     */
    fun bind(state: LoadMoreViewModel.State) {
        progress.visibility = if (state == LoadMoreViewModel.State.LOADING) View.VISIBLE else View.GONE
        loadMore.visibility = if (state == LoadMoreViewModel.State.MORE) View.VISIBLE else View.GONE
        retry.visibility = if (state == LoadMoreViewModel.State.ERROR) View.VISIBLE else View.GONE
    }
}
