/*
 * Maps each TcnnAction to a localized call-to-action button label read from the given Resources.
 */
package me.tango.android.tcnn.view

import android.content.res.Resources

import me.tango.android.tcnn.R
import me.tango.android.tcnn.domain.TcnnAction

class TcnnActionTextProvider(private val res: Resources) {

    fun getCtaButtonText(action: TcnnAction): String {
        // The when is exhaustive over the enum, so every action gets exactly one string resource.
        val textResId = when (action) {
            TcnnAction.UPDATE_APPLICATION -> R.string.tcnn_cta_update
            TcnnAction.BUY_VIP -> R.string.tcnn_cta_buy
            TcnnAction.MESSAGE -> R.string.tcnn_cta_ok
            TcnnAction.SEND_ANY_GIFT -> R.string.tcnn_cta_send_gift
            TcnnAction.SEND_SELECTED_GIFT -> R.string.tcnn_cta_send
            TcnnAction.FOLLOW -> R.string.tcnn_cta_follow
        }
        return res.getString(textResId)
    }
}
