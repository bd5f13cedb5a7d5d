/*
 * Hosts one feed fragment configured by parcelable params carried in the launching intent.
 * createIntent packs the params and a title as extras. onCreate installs the layout and toolbar,
 * and onPostCreate then reads the extras, sets the title and adds the fragment. If the params are
 * missing, the activity finishes without adding a fragment.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.prisatro.app.R
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams
import com.prisatro.app.util.Loggable
import com.prisatro.call_base.activity.BaseActivity
import com.prisatro.call_base.annotation.BreadcrumbSource
import com.prisatro.corefacade.breadcrumbs.UILocation
import com.prisatro.util.Log

/**
* Shows the public feed list described by the given [PublicFeedListParams].
*/
class PublicFeedListActivity : BaseActivity(), Loggable, BreadcrumbSource {

    override val logTag: String = "PublicFeedList"

    override fun getLocation(): UILocation? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_action_bar_container)

        // This must run in onCreate, before onPostCreate sets the title; without it
        // supportActionBar is null and the title is silently skipped.
        setSupportActionBar(findViewById(R.id.toolbar))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val title: String? = this.intent?.getStringExtra(EXTRA_TITLE)
        val publicFeedParams: PublicFeedListParams? = this.intent?.getParcelableExtra(EXTRA_PUBLIC_FEED_PARAMS)

        // Without params no fragment can be built, so the screen logs, closes itself, and returns
        // before touching the action bar or fragments.
        if (publicFeedParams == null) {
            Log.e(logTag, "$EXTRA_PUBLIC_FEED_PARAMS extra parameter is missing for ${this::class.java.simpleName}")
            finish()
            return
        }

        // A missing title leaves the action bar's default title in place.
        if (title != null) {
            this.supportActionBar?.title = title
        }

        showFeedFragment(publicFeedParams)
    }

    private fun showFeedFragment(publicFeedParams: PublicFeedListParams) {
        val fragmentManager: FragmentManager? = this.supportFragmentManager

        fragmentManager?.also { fm ->
            var fragment = fm.findFragmentByTag(TAG_FEED_FRAGMENT)

            // After recreation the fragment manager restores the fragment tagged "feed", so a new
            // one is created only when none exists; this keeps the restored fragment and its state
            // instead of replacing it.
            if (fragment == null) {
                fragment = SocialLiveFragment2.newInstance(publicFeedParams)
                fm.beginTransaction()
                        .replace(R.id.container, fragment, TAG_FEED_FRAGMENT)
                        .commit()
            }
        }
    }

    companion object {
        const val EXTRA_PUBLIC_FEED_PARAMS = "public_feed_params"
        const val EXTRA_TITLE = "title"
        private const val TAG_FEED_FRAGMENT = "feed"

        /**
         * The title is required here, even though onPostCreate tolerates its absence.
         */
        fun createIntent(context: Context, params: PublicFeedListParams, title: String): Intent {
            return Intent(context, PublicFeedListActivity::class.java).apply {
                putExtra(EXTRA_PUBLIC_FEED_PARAMS, params)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
