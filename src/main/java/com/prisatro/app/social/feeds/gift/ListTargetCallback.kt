/*
 * Plays the on-screen reaction when a gift is sent to a post in a list. Subclasses supply the root
 * view, the GiftController and a Context. After a gift, it swaps the like container for the
 * diamond frame and waits for that layout. It then animates giftView into the diamond label and
 * passes control to onGiftAnimationEnded.
 */
package com.prisatro.app.social.feeds.gift

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.prisatro.app.R
import com.prisatro.app.social.feeds.SocialListItem
import com.prisatro.corefacade.gift.GiftData

abstract class ListTargetCallback : OfflineGiftingCallback {

    protected abstract fun getRootView(): ViewGroup

    protected abstract fun getGiftController(): GiftController

    protected abstract fun getContext(): Context

    override fun onGiftSentToPost(giftData: GiftData, giftView: View?, giftedAmount: Int, post: SocialListItem, topGifter: String?) {
        val rootView = getRootView()
        val targetGroup = getGiftController().giftTargetGroup
        val diamondLabel = targetGroup?.findViewById<View>(R.id.diamond_label)
        val diamondFrame = targetGroup?.findViewById<View>(R.id.diamond_frame)
        // If any of these views is missing, nothing is shown and onGiftAnimationEnded is never
        // called.
        if (targetGroup != null && diamondLabel != null && diamondFrame != null) {
            diamondFrame.post(object : Runnable {
                override fun run() {
                    // This must come before the visibility changes so the framework captures the
                    // starting layout and animates the swap.
                    TransitionManager.beginDelayedTransition(targetGroup)
                    diamondFrame.visibility = View.VISIBLE
                    val view = targetGroup.findViewById<View>(R.id.like_container)
                    view.visibility = View.GONE
                    // Start the animation once the revealed diamond frame has been laid out.
                    diamondFrame.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            // Removed first so the animation starts only once, even though
                            // pre-draw fires every frame.
                            diamondFrame.viewTreeObserver.removeOnPreDrawListener(this)
                            GiftAnimator.animateGift(getContext(), giftView, diamondLabel, rootView, giftData) {
                                onGiftAnimationEnded(post, giftedAmount, giftView, targetGroup, rootView, giftData, topGifter)
                            }
                            // Returning false skips drawing this frame.
                            return false
                        }
                    })
                }
            })
        }
    }

    /**
     * Receives the values captured when the gift was sent. The Void? result is unused here.
     */
    protected abstract fun onGiftAnimationEnded(post: SocialListItem, giftedAmount: Int, giftView: View?, targetView: View, rootView: ViewGroup,
                                                giftData: GiftData, topGifter: String?): Void?
}
