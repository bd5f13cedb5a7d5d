package com.prisatro.app.live.gift.di

import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.live.gift.data.GiftDrawerRepositoryImpl
import com.prisatro.app.live.gift.data.GiftRepositoryImpl
import com.prisatro.app.live.gift.data.XPAsyncGiftDrawerSource
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.live.gift.domain.GiftRepository
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftService

class GiftDrawerModule {

    /**
     * Each call builds a new XPAsyncGiftDrawerSource and repository, so callers that must share drawer
     * state need to reuse one returned instance.
     */
    fun provideGiftDrawerRepository(
        giftService: Provider<GiftService>,
        giftServiceObserver: GiftServiceObserver
    ): GiftDrawerRepository = GiftDrawerRepositoryImpl(XPAsyncGiftDrawerSource(giftService, giftServiceObserver))

    /**
     * Gift lookups go through whichever drawer repository is passed in.
     */
    fun provideGiftRepository(
        giftDrawerRepository: GiftDrawerRepository
    ): GiftRepository = GiftRepositoryImpl(giftDrawerRepository)

}
