/*
 * Contract for reading collectible-gift profile settings: a one-click gifting dialog flag and a
 * diamond minimum.
 */
package com.prisatro.app.profile.collections.domain

interface ProfileCollectibleGiftsConfig {
    fun isAdditionalOneClickGiftingDialogEnabled(): Boolean
    fun minimumDiamondsForCollectibleGiftsInProfile(): Int
}
