/*
 * Builds the feed grid's three binders (streams, load-more row, tag banners) once, when the
 * factory is made, and hands back that same instance whenever its type id is asked for, so all
 * rows of a type share one binder and its state. FeedViewDataProvider asks for them by the TYPE_
 * constants while it turns feed state into entries.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.prisatro.app.adapter.DataSourceBinder
import com.prisatro.app.adapter.ViewModel
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PreviewHelper

/**
 * One binder per item type for the whole list, so the stream binder's resource cache is loaded once.
 */
internal class FeedListItemBinderFactoryImpl(
    inflater: LayoutInflater,
    compactMode: Boolean,
    itemClickListener: PublicFeedItemBinder.PublicFeedListItemClickListener,
    publisherClickListener: PublicFeedItemBinder.PublicFeedPublisherClickListener,
    loadMoreClickListener: LoadMoreBinder.LoadMoreClickListener,
    refreshClickListener: LoadMoreBinder.RefreshClickListener,
    tagListener: SocialLiveContract.TagListener,
    previewHelper: PreviewHelper
) : FeedListItemBinderFactory {
    /**
     * Only the stream binder gets the compact flag and the preview helper; the other two take just
     * the inflater and their listeners.
     */
    private val streamBinder = PublicFeedItemBinder(inflater, itemClickListener, publisherClickListener, compactMode, previewHelper)
    private val loadMoreBinder = LoadMoreBinder(inflater, loadMoreClickListener, refreshClickListener)
    private val bannerBinder = TaggedFeedsBannerBinder(inflater, tagListener)

    /**
     * The cast is unchecked: a caller must ask with the data and holder types that the binder for
     * that id really takes, or the mismatch only surfaces later as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <DataType : ViewModel, VH : RecyclerView.ViewHolder> createBinder(type: Int): DataSourceBinder<DataType, VH> =
        when (type) {
            TYPE_STREAM -> streamBinder
            TYPE_LOAD_MORE -> loadMoreBinder
            TYPE_BANNER -> bannerBinder
            else -> throw IllegalArgumentException("Unknown feed item type: $type")
        } as DataSourceBinder<DataType, VH>

    companion object {
        const val TYPE_STREAM = 0
        const val TYPE_LOAD_MORE = 1
        const val TYPE_BANNER = 2
    }
}
