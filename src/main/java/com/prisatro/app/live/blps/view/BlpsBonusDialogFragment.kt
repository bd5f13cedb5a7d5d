/*
 * Shows the live-stream bonus dialog to either the broadcaster or a watcher. newInstance packs the
 * bonus percentage, level and role into the arguments, and onViewCreated reads them back to choose
 * the title, the message and whether the send-gift button appears. The listener lives only in a
 * field, not in the arguments, so the owner must set it again after the fragment is recreated.
 * Clicks go through onClick to that listener.
 */
package com.prisatro.app.live.blps.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.blps.presentation.BlpsInfoMvpView

class BlpsBonusDialogFragment : DialogFragment(), View.OnClickListener {

    private var listener: BlpsInfoMvpView.Listener? = null

    fun setListener(listener: BlpsInfoMvpView.Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.blps_bonus_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        val view = view

        if (view != null) {

            val drawable = view.background
            if (drawable != null) {
                val width = drawable.intrinsicWidth //retrieve the original size
                val lp = view.layoutParams

                if (lp != null) {
                    // Sizes the root view to its background's intrinsic width. A background with
                    // no intrinsic width reports -1, which layout params read as MATCH_PARENT.
                    lp.width = width
                    view.layoutParams = lp
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A zero color int is fully transparent, so only the layout's own background shows around
        // the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        // If the arguments are missing, the dialog falls back to a watcher with 0 percent and
        // level 0.
        val arguments = arguments
        val bonusPercentage = arguments?.getInt(ARG_BONUS_PERCENTAGE) ?: 0
        val isBroadcaster = arguments?.getBoolean(ARG_IS_BROADCASTER) ?: false
        val bonusLevel = arguments?.getInt(ARG_BONUS_LEVEL) ?: 0

        // For the broadcaster, level 0 picks the no-bonus text and ignores the percentage. With
        // percentage 15 and level 2, 15 is formatted into the broadcaster title. Watchers always
        // get the percentage, even when it is 0.
        val title: String = if (isBroadcaster) {
            if (bonusLevel == 0) {
                resources.getString(R.string.blps_bonus_title_broadcaster_no_bonus)
            } else {
                resources.getString(R.string.blps_bonus_title_broadcaster_format, bonusPercentage)
            }
        } else {
            resources.getString(R.string.blps_bonus_title_watcher_format, bonusPercentage)
        }

        val messageRes = if (isBroadcaster) {
            if (bonusLevel == 0) {
                R.string.blps_bonus_message_broadcaster_no_bonus
            } else {
                R.string.blps_bonus_message_broadcaster
            }
        } else {
            R.string.blps_bonus_message_watcher
        }

        view.findViewById<TextView>(R.id.title).text = title
        view.findViewById<TextView>(R.id.message).setText(messageRes)

        view.findViewById<View>(R.id.close).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_close).setOnClickListener(this)

        val ctaButton = view.findViewById<View>(R.id.btn_send_gift)

        // Only watchers can send a gift, so the broadcaster never gets a click handler on this
        // button.
        if (isBroadcaster) {
            ctaButton.visibility = View.GONE
        } else {
            ctaButton.visibility = View.VISIBLE
            ctaButton.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {

            R.id.close -> {
                onDismissClicked()
            }

            R.id.btn_close -> {
                onDismissClicked()
            }

            R.id.btn_send_gift -> {
                onSendGiftClicked()
            }
        }
    }

    /**
     * Dismisses first, then notifies the listener. The send-gift path below leaves the dialog
     * open.
     */
    private fun onDismissClicked() {
        dismiss()
        listener?.onBlpsInfoDismissed()
    }

    private fun onSendGiftClicked() {
        listener?.onBlpsInfoSendGiftClicked()
    }

    companion object {
        private const val ARG_BONUS_PERCENTAGE = "bonus_percentage"
        private const val ARG_BONUS_LEVEL = "bonus_level"
        private const val ARG_IS_BROADCASTER = "is_broadcaster"

        /**
         * Arguments survive fragment recreation, unlike the listener field.
         */
        fun newInstance(bonusPercentage: Int, isBroadcaster: Boolean, bonusLevel: Int): BlpsBonusDialogFragment {
            return BlpsBonusDialogFragment().also {
                val args = Bundle()
                args.putInt(ARG_BONUS_PERCENTAGE, bonusPercentage)
                args.putBoolean(ARG_IS_BROADCASTER, isBroadcaster)
                args.putInt(ARG_BONUS_LEVEL, bonusLevel)
                it.arguments = args
            }
        }
    }
}
