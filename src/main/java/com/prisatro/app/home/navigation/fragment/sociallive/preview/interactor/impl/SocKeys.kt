/*
 * Maps feed ids to the config keys that switch live video preview on per feed.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.preview.interactor.impl

object SocKeys {
    internal val feedIdToSoc = mapOf(
        2 to "live.video.preview.following",
        0 to "live.video.preview.popular",
        3 to "live.video.preview.music"
    )
}
