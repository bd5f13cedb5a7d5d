/*
 * Binds FeedViewModel entries to PublicFeedItemViewHolder rows in a RecyclerView. The first create
 * call reads two sets of shadow values and the shadow colour from resources and stores them in
 * fields. Every later holder reuses those stored values. bind splits the model into its stream
 * data and playing flag. contentEquality compares both of these, and it leaves the stream
 * comparison to PublicFeedItemViewHolder.isFeedDataTheSame.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.adapter.DataSourceBinder
import com.prisatro.app.home.navigation.fragment.sociallive.preview.PreviewHelper
import com.prisatro.app.live.model.StreamData

class PublicFeedItemBinder(
    private val inflater: LayoutInflater,
    private val listItemClickListener: PublicFeedListItemClickListener,
    private val publisherClickListener: PublicFeedPublisherClickListener,
    private val compactMode: Boolean,
    private val previewHelper: PreviewHelper
) : DataSourceBinder<FeedViewModel, RecyclerView.ViewHolder> {

    /**
     * This stays null until the first create, and its being non-null marks that the
     * resource-derived fields below are loaded.
     */
    private var vectorDrawableCache: VectorDrawableCache? = null
    private var iconSize: Int = 0

    /**
     * These stay at zero until the first create fills them, and each holder receives them as plain
     * values.
     */
    private var normalShadowDx: Float = 0f
    private var normalShadowDy: Float = 0f
    private var normalShadowRadius: Float = 0f

    private var smallShadowDx: Float = 0f
    private var smallShadowDy: Float = 0f
    private var smallShadowRadius: Float = 0f
    private var shadowColor = 0

    override fun create(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(layoutId, parent, false)

        // This runs only on the first call, so a later parent with other resources still gets the
        // values read the first time.
        if (vectorDrawableCache == null) {
            val resources = parent.resources
            vectorDrawableCache = VectorDrawableCache(resources)

            val itemViewResources = itemView.resources
            iconSize = itemViewResources.getDimensionPixelSize(R.dimen.live_icon_size_small)

            normalShadowDx = 0f
            normalShadowDy = itemViewResources.getDimension(R.dimen.live_card_small_shadow_dy)
            normalShadowRadius = itemViewResources.getDimension(R.dimen.live_card_small_shadow_radius)

            smallShadowDx = 0f
            smallShadowDy = itemViewResources.getDimension(R.dimen.live_card_normal_shadow_dy)
            smallShadowRadius = itemViewResources.getDimension(R.dimen.live_card_normal_shadow_radius)

            shadowColor = ResourcesCompat.getColor(itemViewResources, R.color.live_card_text_shadow, null)
        }

        return PublicFeedItemViewHolder(
            itemView,
            listItemClickListener,
            publisherClickListener,
            normalShadowDx, normalShadowDy, normalShadowRadius,
            smallShadowDx, smallShadowDy, smallShadowRadius,
            shadowColor,
            compactMode
            , previewHelper
        )
    }

    /**
     * This typed overload lets a caller bind StreamData and a playing flag straight to a holder
     * without wrapping them in a FeedViewModel.
     */
    fun bind(holder: PublicFeedItemViewHolder, data: StreamData, playing: Boolean) {
        holder.bind(data, playing)
    }

    override fun typeTag(): Any = layoutId

    override fun bind(holder: RecyclerView.ViewHolder, data: FeedViewModel, payloads: List<Any>?) {
        // Payloads are ignored, so a partial update rebinds the whole row. The cast throws for a
        // holder that create did not make.
        bind(holder as PublicFeedItemViewHolder, data.streamData, data.isPlaying)
    }

    override fun contentEquality(data: FeedViewModel, other: Any): Boolean {
        // A change in the playing flag alone makes two items unequal. For example, the same stream
        // going from not playing to playing triggers a rebind.
        return other is FeedViewModel && data.isPlaying == other.isPlaying && areContentsTheSame(data.streamData, other.streamData)
    }

    private fun areContentsTheSame(oldData: StreamData, newData: StreamData) =
        PublicFeedItemViewHolder.isFeedDataTheSame(oldData, newData)

    interface PublicFeedListItemClickListener {
        fun onPublicFeedListItemClicked(liveFeedItem: StreamData)
    }

    interface PublicFeedPublisherClickListener {
        fun onPublicFeedPublisherClicked(liveFeedItem: StreamData)
    }

    companion object {
        private val layoutId = R.layout.social_live_item_narrow
    }
}
