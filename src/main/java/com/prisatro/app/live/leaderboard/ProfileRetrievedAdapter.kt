/*
 * Adapts a Kotlin lambda to ProfileRequestBuilder.ProfileListener, passing each retrieved profile
 * and its followed flag straight to the callback.
 */
package com.prisatro.app.live.leaderboard

import com.prisatro.call_base.social.profile.ProfileRequestBuilder
import com.prisatro.corefacade.social.Profile

internal class ProfileRetrievedAdapter(
    private val callback: (profile: Profile, isFollowed: Boolean) -> Unit
) : ProfileRequestBuilder.ProfileListener {
    override fun onProfileRetrieved(profile: Profile, isFollowed: Boolean) {
        callback(profile, isFollowed)
    }
}
