/*
 * Shows one purchasable credit offer in a RecyclerView row and starts its purchase when the row is
 * tapped. bind stores the view model that the click listener set up in init reads, so taps before
 * the first bind do nothing. bind picks the row's background and image from the offer's
 * first-time-buy flag first, then the VIP status, and otherwise falls back to a plain row.
 * drawableForStatus maps a VIP tier to its badge drawable for that middle case.
 */
package com.prisatro.app.profile

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.iap.IAPService
import com.prisatro.app.live.LiveCreditsOffer
import com.prisatro.app.profile.vip.model.VipStatus2 as VipStatus
import me.tango.android.widget.SmartImageView

class PurchaseViewHolder(root: View, private val iapService: IAPService) : RecyclerView.ViewHolder(root) {
    private val offerValue: TextView = root.findViewById(R.id.offer_value)
    private val offerImage: SmartImageView = root.findViewById(R.id.offer_image)
    private val offerPrice: TextView = root.findViewById(R.id.offer_price)
    /**
     * Null until the first bind; a recycled holder always holds the model of the row it currently
     * shows.
     */
    private var currentViewModel: PurchaseViewModel? = null

    init {
        // Set once per holder, so a tap buys whatever offer was bound last rather than the one
        // present at creation.
        root.setOnClickListener { view ->
            currentViewModel?.let { viewModel ->
                LiveCreditsOffer.forOffer(viewModel.offer.offerId).apply {
                    // The drawer-click flag is true exactly when a VIP status is present, matching
                    // the one-click background chosen in bind.
                    setVipDrawerClick(viewModel.vipStatus != null)
                    setVipTier(viewModel.vipStatus)
                    // The view's context must be an Activity for this cast to succeed; the offer
                    // object configured above is passed along as the third argument.
                    iapService.launchPurchaseFlow(view.context as Activity, viewModel.offer, this)
                }
            }
        }
    }

    fun bind(viewModel: PurchaseViewModel) {
        currentViewModel = viewModel
        offerValue.text = viewModel.offer.value.toString()
        offerPrice.text = viewModel.offer.price

        val status = viewModel.vipStatus

        // Branch order matters: a first-time-buy offer for a gold VIP still gets first_purchase_bg
        // and the offer's image URL, never the gold badge.
        when {
            viewModel.offer.category.isFirstTimeBuy -> {
                itemView.setBackgroundResource(R.drawable.first_purchase_bg)
                offerImage.smartSetImageUri(viewModel.offer.imageUrl)
            }

            status != null -> {
                itemView.setBackgroundResource(R.drawable.one_click_purchase_bg)
                offerImage.smartSetImageResource(drawableForStatus(status))
            }

            else -> {
                // Holders are recycled, so the background must be cleared here or a previous row's
                // background would stay.
                itemView.background = null
                offerImage.smartSetImageUri(viewModel.offer.imageUrl)
            }
        }
    }

    companion object {
        /**
         * Only BRONZE, SILVER and GOLDEN map to drawables; any other status throws
         * IllegalArgumentException. bind reaches here only with a non-null status on offers that
         * are not first-time buys.
         */
        fun drawableForStatus(status: VipStatus): Int {
            return when (status) {
                VipStatus.BRONZE -> R.drawable.bronze
                VipStatus.SILVER -> R.drawable.silver
                VipStatus.GOLDEN -> R.drawable.gold
                else -> throw IllegalArgumentException("Unsupported status $status")
            }
        }
    }
}
