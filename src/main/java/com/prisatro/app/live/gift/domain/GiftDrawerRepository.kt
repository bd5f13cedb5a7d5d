/*
 * Streams the gift drawer, requests refreshes by drawer version, and looks up one gift's data by
 * id.
 */
package com.prisatro.app.live.gift.domain

import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftsDrawer
import io.reactivex.Observable
import io.reactivex.Single

interface GiftDrawerRepository {

    fun giftDrawer(): Observable<GiftsDrawer>

    fun refreshGiftDrawer(giftDrawerVersion: Int)

    fun giftData(giftId: String): Single<GiftData>
}
