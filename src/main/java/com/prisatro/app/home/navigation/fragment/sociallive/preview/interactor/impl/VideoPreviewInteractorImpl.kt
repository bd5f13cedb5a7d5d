/*
 * Decides whether live video previews play on the current feed and for how long. A preview is
 * enabled only when the feed id has a key in SocKeys, that key's config flag is on, the VIP
 * ordinal reaches the audience threshold, and the user's showLivePreviews setting is on.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl

import com.prisatro.app.config.ConfigValuesProvider
import com.prisatro.app.home.navigation.fragment.sociallive.SocialLiveFragment2
import com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.VideoPreviewInteractor
import com.prisatro.app.profile.vip.service.VipService2
import com.prisatro.app.util.Provider
import com.prisatro.corefacade.accountinfo.UserInfoService

class VideoPreviewInteractorImpl(
        private val vipService: VipService2,
        private val configValuesProvider: ConfigValuesProvider,
        private val pageConfig: SocialLiveFragment2.SocialLiveParams,
        private val userInfoServiceProvider: Provider<UserInfoService>
) : VideoPreviewInteractor {

    /**
     * The holder is fetched once at construction with a default of 7, and getPlaybackSeconds reads
     * its value on each call.
     */
    private val playbackLength = configValuesProvider.getInteger(
            "live.preview.seconds",
            7
    )

    // Current VIP level must be at least the configured audience level
    private fun compareToCurrentVipStatus(): Boolean = configValuesProvider
            .getIntegerSnapshot("live.video.preview.audience", 1)
            .toLong()
            .run { vipService.getCurrentStatus()?.status?.ordinal?.toLong()?.compareTo(this) ?: -1 }
            .let { it >= 0 }

    /**
     * Feeds missing from SocKeys give false, and a null VIP status fails the threshold check.
     * Kotlin's infix and does not short-circuit, so all three checks run.
     */
    override fun isPreviewEnabled(): Boolean = SocKeys.feedIdToSoc[pageConfig.feedId]?.let {
        configValuesProvider.getBooleanSnapshot(it, true) and compareToCurrentVipStatus() and userInfoServiceProvider.get().showLivePreviews
    } ?: false

    override fun getPlaybackSeconds(): Long = playbackLength.value.toLong()
}
