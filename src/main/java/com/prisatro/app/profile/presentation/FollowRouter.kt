package com.prisatro.app.profile.presentation

/**
 * Follows a profile on the user's behalf.
 */
interface FollowRouter {
    fun follow(profileId: String)
}
