/*
 * Shows the broadcaster's BLPS status. Level progress goes to a controller that draws on the
 * diamonds text view. A bonus-percent label stays in the stream stats container only while the
 * bonus is positive: it is found or inflated on demand and removed once the bonus is zero or
 * below. The visibility helper is told of each inflated label, each removal and the bonus state.
 */
package com.prisatro.app.live.blps.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.prisatro.app.R
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo
import com.prisatro.app.live.blps.presentation.BlpsStatusMvpView
import com.prisatro.app.live.blps.widget.TextViewCompoundDrawableView
import android.view.ViewGroup

class BlpsBroadcasterStatusMvpViewImpl(
    diamondsTextView: TextView,
    private val streamStatsContainer: ViewGroup,
    private val visibilityHelper: BlpsBroadcasterViewVisibilityHelper
) : BlpsStatusMvpView {

    private val levelProgressViewController: BlpsProgressViewControllerImpl
    private val context: Context = streamStatsContainer.context
    /**
     * Null whenever no label is held. It is set on the first positive bonus and cleared on
     * removal.
     */
    private var bonusPercentsView: TextView? = null

    init {
        val diamondsView = TextViewCompoundDrawableView(diamondsTextView, Gravity.START)
        levelProgressViewController = BlpsProgressViewControllerImpl(diamondsView, diamondsTextView.context)
    }

    override fun showStatus(displayInfo: BlpsStatusDisplayInfo) {

        levelProgressViewController.showBlpsStatus(displayInfo)

        if (displayInfo.bonusPercentage > 0) {

            if (bonusPercentsView == null) {
                // Reuses a label already in the container before inflating a new one. Inflating
                // with attachToRoot false leaves addView below as the single attach.
                bonusPercentsView = streamStatsContainer.findViewById(R.id.live_blps_bonus)
                if (bonusPercentsView == null) {
                    val createdView = LayoutInflater.from(streamStatsContainer.context)
                        .inflate(R.layout.live_broadcast_recorder_blps_bonus, streamStatsContainer, false) as TextView
                    streamStatsContainer.addView(createdView)
                    visibilityHelper.onViewAdded(createdView)
                    bonusPercentsView = createdView
                }
            }

            bonusPercentsView?.let {
                it.text = context.getString(R.string.blps_bonus_percents_format, displayInfo.bonusPercentage)
                it.visibility = View.VISIBLE
            }

            visibilityHelper.setBonusVisible(true)

        } else {
            // The label is removed rather than hidden, so a later positive bonus must look it up
            // or inflate it again.
            bonusPercentsView?.let {
                streamStatsContainer.removeView(it)
                visibilityHelper.onViewRemoved(it)
                bonusPercentsView = null
            }
            visibilityHelper.setBonusVisible(false)
        }
    }
}
