package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.corefacade.gift.GiftData

/**
 * One tab (gift category) of the gift drawer: its gifts and its gift collections.
 */
class GiftDrawerTab(
        val id: String,
        val title: String,
        val iconUrl: String,
        val gifts: List<GiftData>,
        val giftCollections: List<GiftCollectionData>)
