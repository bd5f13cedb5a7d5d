/*
 * Looks up one gift by id as a GiftInfo through a Single.
 */
package com.prisatro.app.live.gift.domain

import io.reactivex.Single

interface GiftRepository {

    fun giftData(giftId: String): Single<GiftInfo>
}
