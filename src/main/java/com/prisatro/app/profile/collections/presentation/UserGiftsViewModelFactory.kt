/*
 * Returns a new UserGiftCollectionsViewModel built from the two repositories, whatever class is
 * requested.
 */
package com.prisatro.app.profile.collections.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.prisatro.app.live.gift.domain.GiftDrawerRepository
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository

/**
 * Creates the UserGiftCollectionsViewModel with its two repositories.
 */
class UserGiftsViewModelFactory(private val giftDrawerRepository: GiftDrawerRepository,
                                private val userCollectedItemsRepository: UserCollectedItemsRepository) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: a request for another class receives this view model regardless.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserGiftCollectionsViewModel(giftDrawerRepository, userCollectedItemsRepository) as T
}
