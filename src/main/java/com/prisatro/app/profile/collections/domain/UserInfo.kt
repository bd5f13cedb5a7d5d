package com.prisatro.app.profile.collections.domain

/**
 * Whose collections are shown: the user's id and name, and whether it is the current user.
 */
data class UserInfo(val userId: String, val displayName: String?, val isCurrentUser: Boolean)
