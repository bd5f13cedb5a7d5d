/*
 * Gift list entry for one gift; its collection is mutable and nullable.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.corefacade.gift.GiftData

class GiftListGiftElement(val giftData: GiftData, var giftCollection: GiftCollectionData?) : GiftListElement()
