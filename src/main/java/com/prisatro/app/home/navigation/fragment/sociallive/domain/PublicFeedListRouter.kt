/*
 * Declares how the public feed list screen is opened with its parameters and title.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.domain

interface PublicFeedListRouter {
    fun showFeedList(params: PublicFeedListParams, title: String)
}
