package com.prisatro.app.home.navigation.fragment.sociallive

import com.prisatro.app.live.model.TaggedFeedsBannerData

/**
 * The tag banner row of the live feed grid.
 */
data class TaggedFeedsBannerViewModel(val taggedFeedsBannerData: TaggedFeedsBannerData) : FeedItem {
    override val id: Long get() = taggedFeedsBannerData.tags.hashCode().toLong()
    override val spanMode: ContactSelection get() = ContactSelection.ROW
}
