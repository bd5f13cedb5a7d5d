/*
 * List entry that heads a gift collection in the gift list.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData

class GiftListCollectionHeaderElement(val giftCollection: GiftCollectionData) : GiftListElement()
