package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import com.prisatro.app.adapter.DataSource
import com.prisatro.app.adapter.Entry
import com.prisatro.app.live.model.TaggedFeedsBannerData
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * Turns the feed state, the tag banners and the previewed positions into the list the grid shows:
 * the banners first, then one cell per stream (playing when its position is previewed), then a
 * load-more row while more pages exist, a page loads or loading failed.
 */
internal class FeedViewDataProvider(
    private val binders: FeedListItemBinderFactory,
    private val feeds: Observable<FeedData>,
    private val banners: Observable<@JvmSuppressWildcards List<TaggedFeedsBannerData>>,
    private val playingPositions: Observable<Set<Int>>
) {
    fun getViewData(): Observable<DataSource<Entry<out FeedItem, RecyclerView.ViewHolder>>> =
        Observable.combineLatest(feeds, banners.startWith(emptyList<TaggedFeedsBannerData>()), playingPositions,
            Function3 { feed: FeedData, tags: List<TaggedFeedsBannerData>, playing: Set<Int> -> toEntries(feed, tags, playing) })

    private fun toEntries(feed: FeedData, tags: List<TaggedFeedsBannerData>, playing: Set<Int>): DataSource<Entry<out FeedItem, RecyclerView.ViewHolder>> {
        val entries = ArrayList<Entry<out FeedItem, RecyclerView.ViewHolder>>()
        tags.forEach { entries.add(Entry(TaggedFeedsBannerViewModel(it), binders.createBinder(FeedListItemBinderFactoryImpl.TYPE_BANNER))) }
        feed.streams.forEach {
            entries.add(Entry(FeedViewModel(it, entries.size in playing), binders.createBinder(FeedListItemBinderFactoryImpl.TYPE_STREAM)))
        }
        val state = when {
            feed.error -> LoadMoreViewModel.State.ERROR
            feed.loading && feed.count > 0 -> LoadMoreViewModel.State.LOADING
            feed.hasMore -> LoadMoreViewModel.State.MORE
            else -> null
        }
        if (state != null) {
            entries.add(Entry(LoadMoreViewModel(state), binders.createBinder(FeedListItemBinderFactoryImpl.TYPE_LOAD_MORE)))
        }
        return ListDataSource(entries)
    }

    private class ListDataSource<T>(private val items: List<T>) : DataSource<T> {
        override fun get(index: Int): T = items[index]

        override fun size() = items.size
    }
}
