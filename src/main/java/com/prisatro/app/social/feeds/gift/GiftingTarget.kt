/*
 * Models who receives a gift from the feed: a post author (PostTarget) or a user profile
 * (ProfileTarget). Each target decides which GiftService call sends the gift, what LiveBiLogger
 * records, and which OfflineGiftingCallback method hears about success. Creating a target starts a
 * local-first profile lookup that fills displayName whenever its listener fires. Callers send with
 * sendGift and then report the outcome with onGiftSent or onGiftFailed.
 */
package com.prisatro.app.social.feeds.gift

import android.view.View
import com.prisatro.app.live.LiveBiLogger
import com.prisatro.app.profile.collections.domain.GiftCollectionData
import com.prisatro.app.social.feeds.SocialListItem
import com.prisatro.call_base.MyAccountImpl
import com.prisatro.call_base.social2.ListenerHolder
import com.prisatro.call_base.social.profile.ProfileNames
import com.prisatro.call_base.social.profile.ProfileRequestBuilder
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftService
import com.prisatro.corefacade.social.Profile

sealed class GiftingTarget private constructor(
    listenerHolder: ListenerHolder,
    val authorId: String,
    val targetTag: String?
) {
    /**
     * Computed once at construction, so isSelf does not follow later account changes.
     */
    private val self = MyAccountImpl.getInstance().accountId == authorId

    /**
     * Stays null until the profile listener below runs, so readers must handle a missing name.
     */
    var displayName: String? = null

    init {
        // Resolve the author's display name asynchronously.
        ProfileRequestBuilder.forAccountId(authorId)
                .setProfileListener(object : ProfileRequestBuilder.ProfileListener {
                    override fun onProfileRetrieved(profile: Profile, fromCache: Boolean) {
                        // fromCache is ignored, so each retrieval overwrites the name.
                        displayName = ProfileNames.getDisplayName(profile)
                    }
                })
                .withRequestTag(listenerHolder)
                .executeLocalFirst()
    }

    fun isSelf(): Boolean {
        return self
    }

    /**
     * The biLogger argument is unused by both subclasses, which log through their own biLogger
     * field instead.
     */
    abstract fun sendGift(data: GiftData?, service: GiftService, biLogger: LiveBiLogger): Long

    abstract fun onGiftSent(callback: OfflineGiftingCallback, giftData: GiftData, giftView: View?, giftedAmount: Int, topGifterId: String?)

    abstract fun onGiftFailed(giftData: GiftData, reason: Int)

    open fun getGiftCollection(): GiftCollectionData? {
        return null
    }

    /**
     * Post targets take authorId from the post's userId and always pass a null targetTag.
     */
    class PostTarget(private val socialItem: SocialListItem, listenerHolder: ListenerHolder, val biLogger: LiveBiLogger) : GiftingTarget(listenerHolder, socialItem.post.userId(), null) {
        /**
         * The `!!` throws if the item has no post.
         */
        private val postId = socialItem.post!!.postId()

        override fun onGiftFailed(giftData: GiftData, reason: Int) {
            biLogger.logGiftSentToPost(postId, authorId, false, giftData, reason)
        }

        override fun onGiftSent(callback: OfflineGiftingCallback, giftData: GiftData, giftView: View?, giftedAmount: Int, topGifterId: String?) {
            // Success is logged with a fixed reason of 1, while failures pass the caller's reason
            // through.
            biLogger.logGiftSentToPost(postId, authorId, true, giftData, 1)
            callback.onGiftSentToPost(giftData, giftView, giftedAmount, socialItem, topGifterId)
        }

        override fun sendGift(data: GiftData?, service: GiftService, biLogger: LiveBiLogger): Long {
            return service.sendGiftToFeedPost(authorId, postId, data)
        }
    }

    /**
     * giftCollection defaults to null, which matches the base class's getGiftCollection result.
     */
    class ProfileTarget(listenerHolder: ListenerHolder, authorId: String, targetTag: String?, val biLogger: LiveBiLogger,
                        private val giftCollection: GiftCollectionData? = null)
        : GiftingTarget(listenerHolder, authorId, targetTag) {

        override fun onGiftFailed(giftData: GiftData, reason: Int) {
            biLogger.logGiftSentToProfile(authorId, false, giftData, reason)
        }

        override fun sendGift(data: GiftData?, service: GiftService, biLogger: LiveBiLogger): Long {
            return service.sendGiftToUser(authorId, data)
        }

        override fun onGiftSent(callback: OfflineGiftingCallback, giftData: GiftData, giftView: View?, giftedAmount: Int, topGifterId: String?) {
            biLogger.logGiftSentToProfile(authorId, true, giftData, 1)
            // Profile gifts use the plain onGiftSent, so neither a list item nor topGifterId
            // reaches the callback.
            callback.onGiftSent(giftData, giftView, giftedAmount)
        }

        override fun getGiftCollection(): GiftCollectionData? {
            return giftCollection
        }
    }
}
