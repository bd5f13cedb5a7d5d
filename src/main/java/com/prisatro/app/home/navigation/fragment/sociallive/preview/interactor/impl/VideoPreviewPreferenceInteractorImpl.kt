/*
 * Decides whether the live preview setting is shown, using the same audience threshold as
 * VideoPreviewInteractorImpl but reading the VIP level from ProfileManager.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl

import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.call_base.ProfileManager

class VideoPreviewPreferenceInteractorImpl(
        private val configValuesProvider: ConfigValuesProvider
) {

    /**
     * A missing vipInfo compares as -1, so the preference is hidden.
     */
    fun isPreferenceVisible(): Boolean = configValuesProvider
            .getIntegerSnapshot("live.video.preview.audience", 1)
            .toLong()
            .run { ProfileManager.instance.vipInfo?.ordinal?.toLong()?.compareTo(this) ?: -1 }
            .let { it >= 0 }
}
