/*
 * Shows one banner image and reports clicks on the row to the tag listener, passing along the
 * banner data bound last.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.prisatro.app.R
import com.prisatro.app.live.model.TaggedFeedsBannerData

internal class TaggedFeedsBannerViewHolder(itemView: View, private val listener: SocialLiveContract.TagListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * This stays null until the first bind, so a click before any bind is ignored.
     */
    private var boundTaggedFeedsBannerData: TaggedFeedsBannerData? = null
    private val imageView: SimpleDraweeView = itemView.findViewById(R.id.image)

    companion object {
        fun layoutId(): Int = R.layout.social_live_feeds_banner

        fun newInstance(layoutInflater: LayoutInflater, parentView: ViewGroup, listener: SocialLiveContract.TagListener): TaggedFeedsBannerViewHolder {
            // attachToRoot is false because the RecyclerView attaches the item view itself; the
            // parent is used only for layout params.
            return TaggedFeedsBannerViewHolder(layoutInflater.inflate(layoutId(), parentView, false), listener)
        }
    }

    /**
     * The data is kept so onClick reports the current banner after the holder is recycled and
     * rebound.
     */
    fun bind(taggedFeedsBannerData: TaggedFeedsBannerData) {
        boundTaggedFeedsBannerData = taggedFeedsBannerData
        imageView.setImageURI(taggedFeedsBannerData.imageUrl)
        itemView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        boundTaggedFeedsBannerData?.also { bannerData ->
            listener.onTagSelected(bannerData)
        }
    }
}
