/*
 * Routes a request to send the given gift data.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.corefacade.gift.GiftData

interface GiftingRouter {
    fun attemptToSendGift(giftData: GiftData)
}
