/*
 * Turns the drawer repository's single-gift lookups into domain GiftInfo values by mapping each
 * GiftData through convertXpGiftData; caching and errors come unchanged from the drawer
 * repository.
 */
package com.prisatro.app.live.gift.data

import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.live.gift.domain.GiftInfo
import com.prisatro.app.live.gift.domain.GiftRepository
import com.prisatro.corefacade.gift.GiftData

import io.reactivex.Single
import io.reactivex.functions.Function

internal class GiftRepositoryImpl(private val giftDrawerRepository: GiftDrawerRepository) : GiftRepository {
    override fun giftData(giftId: String): Single<GiftInfo> {
        return giftDrawerRepository.giftData(giftId)
                .map(GiftInfoMapper)
    }

    /**
     * A stateless singleton, so one mapper instance serves every call.
     */
    private object GiftInfoMapper : Function<GiftData, GiftInfo> {
        override fun apply(giftData: GiftData): GiftInfo {
            return convertXpGiftData(giftData)
        }
    }
}
