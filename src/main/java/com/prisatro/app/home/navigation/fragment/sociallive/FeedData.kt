package com.prisatro.app.home.navigation.fragment.sociallive

import com.prisatro.app.live.model.StreamData

/**
 * One state of a feed as the presenter left it: its streams and count, and whether more pages,
 * loading, emptiness or an error are to be shown.
 */
data class FeedData(
    val streams: List<StreamData>,
    val count: Int,
    val hasMore: Boolean,
    val loading: Boolean,
    val empty: Boolean,
    val error: Boolean
)
