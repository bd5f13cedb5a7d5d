package com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor

/**
 * Decides whether a feed plays live video previews, and for how long.
 */
interface VideoPreviewInteractor {

    /**
     * @return should video preview be enabled for current feed
     */
    fun isPreviewEnabled(): Boolean

    /**
     * @return preview playback time
     */
    fun getPlaybackSeconds(): Long
}
