package com.prisatro.app.profile.collections.domain

import com.prisatro.corefacade.gift.GiftData

/**
 * One gift collection as the core's gift drawer describes it.
 */
data class GiftCollectionData(
        val collectionId: String,
        val name: String,
        val current: Boolean,
        val currentImageUrl: String,
        val completedImageUrl: String,
        val incompletedImageUrl: String,
        val assetBundle: String,
        val gifts: List<GiftData>,
        val reward: Int)
