/*
 * Builds the gift-collections repository by passing the GiftService provider and the
 * GiftServiceObserver to UserCollectedItemsRepositoryImpl, together with a fixed 30-second value
 * given in milliseconds.
 */
package com.prisatro.app.profile.collections.factory

import com.prisatro.app.gifts.service.GiftServiceObserver
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository
import com.prisatro.app.profile.collections.impl.UserCollectedItemsRepositoryImpl
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.gift.GiftService
import java.util.concurrent.TimeUnit

class UserCollectedItemsModule {
    fun provideUserCollectedItemsRepository(giftService: Provider<GiftService>, giftServiceObserver: GiftServiceObserver): UserCollectedItemsRepository {
        // TimeUnit.SECONDS.toMillis(30) evaluates to 30000, which the implementation receives as
        // its third argument.
        return UserCollectedItemsRepositoryImpl(
            giftService,
            giftServiceObserver,
            TimeUnit.SECONDS.toMillis(30)
        )
    }
}
