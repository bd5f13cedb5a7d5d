package com.prisatro.app.gifts

/**
 * How the gift cells of a list are drawn: animated gifts play their animation, a gift the target
 * user has collected shows the collected mark in its price line, a music gift shows its name there.
 */
class GiftsStyleParams(val isAnimationEnabled: Boolean,
                       val isCollectedPriceShown: Boolean,
                       val isMusicNameShown: Boolean)
