/*
 * Implements PublicFeedListRouter by opening the feed list in a separate PublicFeedListActivity,
 * whose intent is built from the params and title and started by the host activity.
 */
package com.prisatro.app.home.navigation.fragment.sociallive.view

import android.content.Intent
import android.support.v4.app.FragmentActivity
import com.prisatro.app.home.navigation.fragment.sociallive.PublicFeedListActivity
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListRouter

class SeparateActivityPublicFeedListRouter constructor(private val hostActivity: FragmentActivity) : PublicFeedListRouter {

    override fun showFeedList(params: PublicFeedListParams, title: String) {
        // When the host is finishing, no activity is started.
        if (hostActivity.isFinishing) return
        if (hostActivity.supportFragmentManager == null) return
        val intent: Intent = PublicFeedListActivity.createIntent(hostActivity, params, title)
        hostActivity.startActivity(intent)
    }
}
