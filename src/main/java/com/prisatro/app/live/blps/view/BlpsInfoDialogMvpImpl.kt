/*
 * Implements the BLPS info view by showing and dismissing a BlpsBonusDialogFragment under one
 * fixed tag in the host activity's fragment manager. The role flag is fixed at construction and
 * passed into every dialog it creates.
 */
package com.prisatro.app.live.blps.view

import android.support.v4.app.FragmentActivity
import com.prisatro.app.live.blps.presentation.BlpsInfoMvpView
import com.prisatro.app.live.blps.presentation.BlpsStatusDisplayInfo

class BlpsInfoDialogMvpImpl(
    private val hostActivity: FragmentActivity,
    private val isBroadcaster: Boolean
) : BlpsInfoMvpView {

    override var listener: BlpsInfoMvpView.Listener? = null
        set(listener) {
            field = listener
            val fragmentManager = hostActivity.supportFragmentManager
            val fragment = fragmentManager?.findFragmentByTag(dialogTag) as? BlpsBonusDialogFragment
            fragment?.setListener(listener)
        }

    override fun showBlpsInfo(blpsStatus: BlpsStatusDisplayInfo) {

        if (hostActivity.isFinishing) {
            return
        }

        val fragmentManager = hostActivity.supportFragmentManager

        // Showing after state is saved would throw from the fragment transaction commit, so the
        // request is dropped, not deferred.
        if (fragmentManager.isStateSaved) {
            return
        }

        val dialog = BlpsBonusDialogFragment.newInstance(
            bonusPercentage = blpsStatus.bonusPercentage,
            isBroadcaster = isBroadcaster,
            bonusLevel = blpsStatus.bonusLevel
        )

        dialog.setListener(listener)
        dialog.show(fragmentManager, dialogTag)
    }

    override fun dismiss() {

        if (hostActivity.isFinishing) {
            return
        }

        val fragmentManager = hostActivity.supportFragmentManager

        if (fragmentManager.isStateSaved) {
            return
        }

        val fragment = fragmentManager.findFragmentByTag(dialogTag) as? BlpsBonusDialogFragment
        fragment?.dismiss()
    }

    companion object {
        private const val dialogTag = "blps_info_dialog"
    }
}
