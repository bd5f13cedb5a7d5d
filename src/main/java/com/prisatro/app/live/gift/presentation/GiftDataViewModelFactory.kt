/*
 * Lets a ViewModelProvider build LiveGiftDataViewModel with the repository passed in, which a
 * no-argument constructor could not take.
 */
package com.prisatro.app.live.gift.presentation

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.prisatro.app.live.gift.domain.GiftDrawerRepository

/**
 * Makes the gift drawer's LiveGiftDataViewModel over the given repository.
 */
class GiftDataViewModelFactory(private val giftDrawerRepository: GiftDrawerRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any unrelated class
        // throws.
        if (modelClass.isAssignableFrom(LiveGiftDataViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LiveGiftDataViewModel(giftDrawerRepository) as T
        }
        throw IllegalArgumentException("Unknown view model class ${modelClass.name}")
    }
}
