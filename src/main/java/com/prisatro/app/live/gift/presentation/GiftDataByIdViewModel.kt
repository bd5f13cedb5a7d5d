/*
 * ViewModel built around a gift drawer repository, with no members of its own.
 */
package com.prisatro.app.live.gift.presentation

import android.arch.lifecycle.ViewModel
import com.prisatro.app.live.gift.domain.GiftDrawerRepository

class GiftDataByIdViewModel constructor(
    private val giftRepository: GiftDrawerRepository
) : ViewModel()
