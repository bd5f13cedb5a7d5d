package com.prisatro.app.profile

import android.support.v7.util.DiffUtil
import com.prisatro.app.iap.PurchaseData
import com.prisatro.app.profile.vip.model.MyStatus
import com.prisatro.app.profile.vip.model.VipPolicyModel
import com.prisatro.app.profile.vip.model.VipStatus2

/**
 * One coin offer of the refill list; vipStatus is the highest tier buying it reaches, or null.
 */
data class PurchaseViewModel(val offer: PurchaseData, val vipStatus: VipStatus2?) {

    companion object {

        fun toViewModels(status: Triple<MyStatus, VipPolicyModel, List<PurchaseData>>): List<PurchaseViewModel> {
            val (myStatus, policy, purchases) = status
            return purchases.map { PurchaseViewModel(it, tierReachedBy(it.value, myStatus, policy)) }
        }

        /**
         * The coins already counted towards the next tier are its price less coinsLeft; a tier is
         * reached when its price less those coins is covered.
         */
        private fun tierReachedBy(coins: Int, myStatus: MyStatus, policy: VipPolicyModel): VipStatus2? {
            val next = myStatus.nextStatus() ?: return null
            val counted = (policy.prices[next] ?: return null) - myStatus.coinsLeft
            return myStatus.status.upgrades.lastOrNull { tier ->
                policy.prices[tier]?.let { it - counted <= coins } ?: false
            }
        }

        fun diffCallback(oldList: List<PurchaseViewModel>, newList: List<PurchaseViewModel>): DiffUtil.Callback =
                object : DiffUtil.Callback() {
                    override fun getOldListSize() = oldList.size

                    override fun getNewListSize() = newList.size

                    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                            oldList[oldPosition].offer.offerId == newList[newPosition].offer.offerId

                    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                            oldList[oldPosition] == newList[newPosition]
                }
    }
}
