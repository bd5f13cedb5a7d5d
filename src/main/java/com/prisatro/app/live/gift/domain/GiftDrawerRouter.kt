/*
 * Opens the gift drawer for a given gift collection.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData

interface GiftDrawerRouter {

    fun showGiftDrawer(giftCollection: GiftCollectionData)
}
