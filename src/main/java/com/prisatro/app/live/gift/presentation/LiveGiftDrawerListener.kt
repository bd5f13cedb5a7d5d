package com.prisatro.app.live.gift.presentation

/** The gift drawer's listener is the GiftView of the screen that hosts the drawer. */
typealias LiveGiftDrawerListener = GiftView
