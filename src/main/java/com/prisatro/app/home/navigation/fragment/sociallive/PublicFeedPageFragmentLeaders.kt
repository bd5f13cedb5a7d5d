/*
 * Shows three swipeable leaderboard pages inside this fragment, each a GiftersFragment whose
 * leaderboard type is passed in its arguments. The pager and its adapter are set up in
 * onViewCreated, so the inflated layout must contain view_pager. getItem, getPageTitle and
 * getCount all rely on the same positions 0 to 2, so a page added or reordered in one of them must
 * change in all three.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prisatro.app.R
import com.prisatro.app.live.leaderboard.LeaderboardPageFragment
import com.prisatro.call_base.annotation.Breadcrumb
import com.prisatro.corefacade.breadcrumbs.UILocation
import dagger.android.support.DaggerFragment

@Breadcrumb(location = UILocation.BC_LIVE_BROADCAST_HOME)
class PublicFeedPageFragmentLeaders : DaggerFragment() {

    private lateinit var viewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.home_fragment_social_live_page_leaders, container, false)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPager = view.findViewById(R.id.view_pager)
        // The adapter uses childFragmentManager, so the pages are nested fragments owned by this
        // fragment.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return getGiftersFragment(position)
            }

            // Maps the page position to the leaderboard type shown on that page
            fun getGiftersFragment(position: Int): GiftersFragment = GiftersFragment.instance(when (position) {
                // For example, position 0 creates type 6 and is titled daily; positions outside 0
                // to 2 throw, which getCount keeps from happening.
                0 -> 6
                1 -> 1
                2 -> 0
                else -> throw IllegalStateException()
            })

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    // The branches are listed in reverse order from getItem, but each position
                    // still gets its own page's title; with no context the title is null.
                    2 -> context?.resources?.getString(R.string.live_leaderboard_all_time_icon_text)
                    1 -> context?.resources?.getString(R.string.live_leaderboard_last_week_icon_text)
                    0 -> context?.resources?.getString(R.string.live_leaderboard_daily)
                    else -> super.getPageTitle(position)
                }
            }

            override fun getCount() = 3
        }
    }

    companion object {
        @JvmStatic
        fun create() = PublicFeedPageFragmentLeaders()

        class GiftersFragment : LeaderboardPageFragment() {
            companion object {
                /**
                 * The type is put into arguments at creation, so LeaderboardPageFragment can read
                 * it back.
                 */
                fun instance(type: Int) = GiftersFragment().also { it.arguments = LeaderboardPageFragment.createArguments(type) }
            }
        }
    }
}
