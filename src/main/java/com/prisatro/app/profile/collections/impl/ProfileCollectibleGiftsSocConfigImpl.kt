/*
 * Supplies the collectible-gifts profile settings from integer config snapshots. Each key is read
 * at most once through a lazy holder, and every later call gets the cached value.
 */
package com.prisatro.app.profile.collections.impl

import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.profile.collections.domain.ProfileCollectibleGiftsConfig

class ProfileCollectibleGiftsSocConfigImpl constructor(
    private val configValuesProvider: ConfigValuesProvider
) : ProfileCollectibleGiftsConfig {
    private val minimumDiamondLazy = lazy { loadMinimumDiamond() }
    private val oneClickLazy = lazy { loadOneClickEnabled() }

    override fun minimumDiamondsForCollectibleGiftsInProfile(): Int = minimumDiamondLazy.value

    override fun isAdditionalOneClickGiftingDialogEnabled(): Boolean = oneClickLazy.value

    private fun loadMinimumDiamond(): Int = configValuesProvider.getIntegerSnapshot("collectible.minimum.diamond", 0)

    /**
     * Only a stored value of 1 enables the dialog. The default of 1 means an absent key enables
     * it, while 0 or 2 disable it.
     */
    private fun loadOneClickEnabled(): Boolean = configValuesProvider.getIntegerSnapshot("collectible.profile.oneclick", 1) == 1
}
