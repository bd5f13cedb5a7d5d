/*
 * Connects banner view models to list rows. create inflates a holder wired to the tag listener,
 * bind hands that holder the banner data, and typeTag keys the row type by the banner layout id.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisatro.app.adapter.DataSourceBinder

internal class TaggedFeedsBannerBinder(private val layoutInflater: LayoutInflater,
                              private val listener: SocialLiveContract.TagListener) : DataSourceBinder<TaggedFeedsBannerViewModel, RecyclerView.ViewHolder> {

    /**
     * Content equality uses the view model's equals; the payloads passed to bind are ignored.
     */
    override fun contentEquality(data: TaggedFeedsBannerViewModel, other: Any): Boolean {
        return data == other
    }

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        return TaggedFeedsBannerViewHolder.newInstance(layoutInflater, parent, listener)
    }

    /**
     * The cast holds only for holders made by create; any other holder throws ClassCastException.
     */
    override fun bind(holder: RecyclerView.ViewHolder, data: TaggedFeedsBannerViewModel, payloads: List<Any>?) {
        (holder as TaggedFeedsBannerViewHolder).bind(data.taggedFeedsBannerData)
    }

    override fun typeTag(): Any {
        return TaggedFeedsBannerViewHolder.layoutId()
    }
}
