package com.prisatro.app.live.beauty

/**
 * The magic wand panel, told when beautification is switched on or off.
 */
interface MagicWandView {
    fun onBeautificationEnabled()

    fun onBeautificationDisabled()
}
