/*
 * Shows a toolbar screen with a two-page swipeable pager of leaderboard fragments, one page for
 * last week and one for all time. Each page's empty state is a custom layout toggled through the
 * base fragment's hooks. onCreate inflates the layout, installs the toolbar as the action bar and
 * attaches an adapter that builds a fragment for each position. onPostCreate then swaps the up
 * indicator for a tinted back icon, and the up button is routed to back navigation.
 */
package com.prisatro.app.live

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.prisatro.app.R
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment
import com.prisatro.app.util.Provider
import com.prisatro.call_base.ProfileManager
import com.prisatro.call_base.annotation.Breadcrumb
import com.prisatro.call_base.util.getDrawableWithTint
import com.prisatro.corefacade.accountinfo.UserInfoService
import com.prisatro.corefacade.breadcrumbs.UILocation
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

@Breadcrumb(location = UILocation.BC_LIVE_MY_TOP_GIFTERS)
class MyTopGiftersActivity : DaggerAppCompatActivity() {

    companion object {
        /**
         * emptyView is assigned only in initEmptyView, so calling showEmptyView before that throws
         * UninitializedPropertyAccessException.
         */
        class GiftersFragment : LeaderboardPageFragment() {
            lateinit var emptyView: View

            override fun initEmptyView(parentView: FrameLayout) {
                // Passing false takes layout params from parentView; the view is added after.
                emptyView = layoutInflater.inflate(R.layout.live_my_gifters_empty_view,
                        parentView, false)
                parentView.addView(emptyView)
            }

            override fun showEmptyView(show: Boolean) {
                // GONE rather than INVISIBLE, so the hidden view takes no layout space.
                emptyView.visibility = if (show) View.VISIBLE else View.GONE
            }

            companion object {
                /**
                 * The type goes into fragment arguments, which the framework restores when it
                 * recreates the fragment.
                 */
                fun instance(type: Int) = GiftersFragment().apply {
                    arguments = LeaderboardPageFragment.createArguments(type)
                }
            }
        }

        /**
         * These ids are the pager positions, so getItem, getPageTitle and getCount (2) must stay
         * in step with them.
         */
        val LAST_WEEK_PAGE_ID = 0
        val ALL_TIME_PAGE_ID = 1
    }

    @Inject lateinit var userInfoService: Provider<UserInfoService>
    @Inject lateinit var myAccount: ProfileManager

    private lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.live_my_gifters_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        title = getText(R.string.live_top_gifters_activity_title)

        viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter =
                object : android.support.v4.app.FragmentPagerAdapter(supportFragmentManager) {
                    // FragmentPagerAdapter calls this only when no fragment for the position is
                    // held by the fragment manager. Position 0 yields type 3, position 1 yields
                    // type 2, and any other position throws.
                    override fun getItem(position: Int): GiftersFragment {
                        // leaderboard type shown on each page
                        val leaderboardType: Int
                        when (position) {
                            LAST_WEEK_PAGE_ID -> leaderboardType = 3
                            ALL_TIME_PAGE_ID -> leaderboardType = 2
                            else -> throw IllegalStateException()
                        }
                        return GiftersFragment.instance(leaderboardType)
                    }

                    // Unknown positions fall back to the superclass title.
                    override fun getPageTitle(position: Int): CharSequence? {
                        return when (position) {
                            LAST_WEEK_PAGE_ID -> getString(R.string.live_leaderboard_last_week_icon_text)
                            ALL_TIME_PAGE_ID -> getString(R.string.live_leaderboard_all_time_icon_text)
                            else -> super.getPageTitle(position)
                        }
                    }

                    override fun getCount(): Int {
                        return 2
                    }
                }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up behaves exactly like the back button instead of navigating to a parent
                // activity.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after onCreate, so the action bar set there already exists when the indicator is
     * replaced.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initActionBar()
    }

    protected fun initActionBar() {
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            val resources = getResources()
            // Loads the back drawable with the white colour applied as its tint.
            val img = resources.getDrawableWithTint(R.drawable.back, R.color.white)
            actionBar.setHomeAsUpIndicator(img)
        }
    }
}
