/*
 * Extends the base gift row with a thumbnail loaded by URL. bind runs the base price and VIP
 * binding, then resets the image padding, and finally loads the URL chosen by selectGiftImageUrl.
 * Gifts flagged nonStandardResolution get zero padding and all others get the layout's original
 * padding. Padding is reapplied on every bind because a row can show a different gift each time it
 * is bound.
 */
package com.prisatro.app.gifts

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.corefacade.gift.GiftData
import me.tango.android.widget.SmartImageView

/**
 * Gift view holder that shows a static gift image.
 */
open class StaticGiftViewHolder(itemView: View) : GiftViewHolder(itemView) {

    protected val thumbnail: SmartImageView = itemView.findViewById<View>(R.id.gift_image) as SmartImageView
    /**
     * Only the left padding is read, and it is later applied to all four sides, so the layout's
     * left value becomes the uniform padding.
     */
    private val originalImagePadding = thumbnail.getPaddingLeft()

    override fun bind(giftData: GiftData, userCollectedChecker: UserCollectedItemChecker?, giftsStyleParams: GiftsStyleParams) {
        super.bind(giftData, userCollectedChecker, giftsStyleParams)
        updateImageSize(giftData)

        val giftImageUrl = selectGiftImageUrl(giftData, userCollectedChecker)
        thumbnail.smartSetImageUri(giftImageUrl)
    }

    protected fun updateImageSize(giftData: GiftData) {
        val padding = if (giftData.nonStandardResolution()) 0 else originalImagePadding
        setImagePadding(padding)
    }

    /**
     * Open so subclasses can apply the padding to other views or in another way.
     */
    protected open fun setImagePadding(padding: Int) {
        thumbnail.setPadding(padding, padding, padding, padding)
    }

    companion object {
        fun newInstance(layoutInflater: LayoutInflater, rootView: ViewGroup): StaticGiftViewHolder {
            // Passing false for attachToRoot means the parent only supplies layout params, and
            // adding the view is left to the caller.
            return StaticGiftViewHolder(layoutInflater.inflate(R.layout.live_gift_view, rootView, false))
        }

        /**
         * Get the url of gift image depending on whether the gift is collected or not
         * @param giftData Gift
         * @param userCollectedChecker A UserCollectedItemChecker or null
         * @return url of the gift image
         */
        fun selectGiftImageUrl(giftData: GiftData, userCollectedChecker: UserCollectedItemChecker?): String {
            // The non-collected URL is used only when it is non-empty; null or empty falls back to
            // iconUrl. With no checker the gift counts as not collected and shows the
            // non-collected URL, while a collected gift shows iconUrl.
            val nonCollectedIconUrl = giftData.nonCollectedIconUrl()
            val iconUrl = giftData.iconUrl()
            return if (!TextUtils.isEmpty(nonCollectedIconUrl)) {
                if (userCollectedChecker != null) {
                    val giftId = giftData.id()
                    if (userCollectedChecker.isCollected(giftId)) {
                        iconUrl
                    } else {
                        nonCollectedIconUrl
                    }
                } else {
                    nonCollectedIconUrl
                }
            } else {
                iconUrl
            }
        }
    }
}
