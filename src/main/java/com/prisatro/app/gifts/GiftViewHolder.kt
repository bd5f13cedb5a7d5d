/*
 * Binds a gift's price label and VIP styling into a reusable list row view. bind first fills the
 * price text, then sets the row background and badge from the VIP status derived from the gift
 * data. The price is one of three things: a collected check icon with no number, a music gift's
 * name with no icon, or a locale-formatted credit price after a coin icon. The two icon drawables
 * are created once per holder on first use, so rebinding reuses them. Subclasses call super.bind
 * and add their own image handling.
 */
package com.prisatro.app.gifts

import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.content.res.AppCompatResources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.profile.collections.domain.UserCollectedItemChecker
import com.prisatro.app.profile.vip.model.VipStatus2
import com.prisatro.app.profile.vip.model.fromGiftData
import com.prisatro.app.util.VerticallyCenteredImageSpan
import com.prisatro.corefacade.gift.GiftData
import com.prisatro.corefacade.gift.GiftKind
import java.text.NumberFormat

abstract class GiftViewHolder protected constructor(itemView: View) : GiftDrawerViewHolder(itemView) {

    private val price: TextView = itemView.findViewById(R.id.gift_price)
    private val defaultPriceTextSize = price.textSize
    private val vipBadge: View = itemView.findViewById(R.id.vip_badge)
    /**
     * A Drawable starts with empty bounds, so its size is fixed here before it is placed in a text
     * span.
     */
    private val collectedGiftPriceIcon by lazy {
        AppCompatResources.getDrawable(itemView.context, R.drawable.ic_done_in_circle_18_grey)!!.apply {
            // The 18dp size is converted to pixels for the screen density and truncated; for
            // example, at density 2.0 it becomes 36 pixels.
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, itemView.resources.displayMetrics).toInt()
            setBounds(0, 0, size, size)
        }
    }
    private val regularPriceIcon by lazy {
        AppCompatResources.getDrawable(itemView.context, R.drawable.ic_coin_12)!!.apply {
            val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, itemView.resources.displayMetrics).toInt()
            setBounds(0, 0, size, size)
        }
    }

    internal open fun bind(giftData: GiftData, userCollectedItemChecker: UserCollectedItemChecker?, giftsStyleParams: GiftsStyleParams) {
        bindPrice(giftData, userCollectedItemChecker, giftsStyleParams)
        setVipLevel(VipStatus2.fromGiftData(giftData))
    }

    /**
     * The branch order sets priority: the collected check wins over the music name, which wins
     * over the price. For example, a collected music gift with both style flags set shows only the
     * check icon.
     */
    private fun bindPrice(data: GiftData, userCollectedItemChecker: UserCollectedItemChecker?, giftsStyleParams: GiftsStyleParams) {
        val priceValue: String?
        val priceIcon: Drawable?

        if (giftsStyleParams.isCollectedPriceShown
                && userCollectedItemChecker != null
                && userCollectedItemChecker.isCollected(data.id())) {
            priceValue = null
            priceIcon = collectedGiftPriceIcon
        } else if (GiftKind.MUSIC == data.kind().value && giftsStyleParams.isMusicNameShown) {
            priceValue = data.name()
            priceIcon = null
        } else {
            // The number uses the default locale's grouping, so 1500 may show as "1,500".
            priceValue = NumberFormat.getInstance().format(data.priceInCredit())
            priceIcon = regularPriceIcon
        }

        // With no icon the label is set as plain text, which also drops any span left from an
        // earlier bind.
        if (priceIcon == null) {
            price.text = priceValue
        } else {
            // When a reused row last showed an icon, the builder the TextView already holds is
            // cleared and reused instead of allocating a new one.
            val sb = if (price.text is SpannableStringBuilder) {
                (price.text as SpannableStringBuilder).apply { clear() }
            } else {
                SpannableStringBuilder()
            }

            // The icon span covers only the first placeholder space (0 to 1), and the second space
            // separates the icon from the value, giving icon, space, "1,500".
            sb.append(' ')
            sb.setSpan(VerticallyCenteredImageSpan(priceIcon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.append(' ')
            if (priceValue != null) sb.append(priceValue)
            price.setText(sb, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Every status other than NONE gets the VIP row background. Only BRONZE, SILVER and GOLDEN
     * have a badge, so any other non-NONE status keeps the background with the badge hidden.
     */
    private fun setVipLevel(vipLevel: VipStatus2) {
        when (vipLevel) {
            VipStatus2.NONE -> itemView.background = null
            else -> itemView.setBackgroundResource(R.drawable.live_vip_gift_drawer_bg)
        }

        val badgeResId = when (vipLevel) {
            VipStatus2.BRONZE -> R.drawable.vip_gift_badge_bronze
            VipStatus2.SILVER -> R.drawable.vip_gift_badge_silver
            VipStatus2.GOLDEN -> R.drawable.vip_gift_badge_gold
            else -> 0
        }
        // 0 marks "no badge" because it is never a valid resource id.
        if (badgeResId == 0) {
            vipBadge.visibility = View.GONE
        } else {
            val badgeDrawable = ResourcesCompat.getDrawable(itemView.resources, badgeResId, null)
            vipBadge.background = badgeDrawable
            vipBadge.visibility = View.VISIBLE
        }
    }

    fun setOnClickListener(onItemClickListener: View.OnClickListener) {
        itemView.setOnClickListener(onItemClickListener)
    }
}
