/*
 * Gift list entry for a collection's image, with a completion flag.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData

class GiftListCollectionImageElement(val giftCollection: GiftCollectionData, val isComplete: Boolean) : GiftListElement()
