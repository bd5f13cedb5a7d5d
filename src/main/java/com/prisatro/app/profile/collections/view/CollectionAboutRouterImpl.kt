/*
 * Opens the collection about dialog under a fixed tag, passing the owner's display name, the
 * collection reward and whether the owner is the current user. A tag lookup keeps a second dialog
 * from being added on top of a shown one.
 */
package com.prisatro.app.profile.collections.view

import android.support.v4.app.FragmentManager
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.profile.collections.domain.UserInfo
import com.prisatro.app.profile.collections.presentation.CollectionAboutRouter

class CollectionAboutRouterImpl(
    private val fragmentManager: FragmentManager,
    private val userInfo: UserInfo?
) : CollectionAboutRouter {
    private companion object {
        private const val ABOUT_TAG = "about"
    }

    override fun showCollectionAboutInfo(collectionData: GiftCollectionData) {
        // Show dialog only if not showed
        if (fragmentManager.findFragmentByTag(ABOUT_TAG) != null) return

        val displayName = userInfo?.displayName
        val reward = collectionData.reward
        // With no user info, the name is null and the user counts as not current.
        val isCurrentUser = userInfo?.isCurrentUser ?: false

        CollectibleGiftsAboutDialogFragment.newInstance(displayName, reward, isCurrentUser)
            .apply { this@CollectionAboutRouterImpl.fragmentManager.beginTransaction().add(this, ABOUT_TAG).commitNowAllowingStateLoss() }
    }
}
