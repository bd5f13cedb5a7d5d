/*
 * Shows the become-VIP dialog from either a fragment host or an activity host, using that host's
 * fragment manager. Each public constructor sets exactly one host. The dialog is skipped when the
 * fragment is detached, the activity is finishing, or the manager has already saved its state.
 */
package com.prisatro.app.profile.vip.fragment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.prisatro.app.profile.vip.router.BecomeVipRouter

class BecomeVipRouterImpl private constructor(
        private val hostFragment: Fragment?,
        private val hostActivity: FragmentActivity?): BecomeVipRouter {

    constructor(hostFragment: Fragment): this(hostFragment, null)
    constructor(hostActivity: FragmentActivity): this(null, hostActivity)

    override fun showBecomeVip() {
        var fragmentManager: FragmentManager? = null

        hostFragment?.let {
            val isActive = it.activity != null
            fragmentManager = it.childFragmentManager

            // Showing a DialogFragment commits a transaction, and committing after state is saved
            // throws IllegalStateException, so the method returns instead.
            if (!isActive || fragmentManager!!.isStateSaved) {
                return@showBecomeVip
            }
        }

        hostActivity?.let {
            if (it.isFinishing) {
                return@showBecomeVip
            }

            fragmentManager = it.supportFragmentManager
            if (fragmentManager!!.isStateSaved) {
                return@showBecomeVip
            }
        }

        // The tag lets the manager find this dialog later.
        fragmentManager?.let { BecomeVipFragment.newInstance().show(it, "com.prisatro.app.profile.vip.fragment.BecomeVipFragment") }
    }
}
