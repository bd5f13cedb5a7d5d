/*
 * Provides a factory for the feed page. create returns a new SocialLiveFragment2 whose arguments
 * are built from PublicFeedListParams(2) with a null ad tracing tag. The fragment class itself
 * does nothing on a visibility change.
 */
package com.prisatro.app.home.navigation.fragment.sociallive

import android.support.v4.app.Fragment
import com.prisatro.app.home.navigation.fragment.sociallive.domain.PublicFeedListParams
import com.prisatro.app.util.VisibilityAwareFragment
import com.prisatro.call_base.annotation.Breadcrumb
import com.prisatro.corefacade.breadcrumbs.UILocation

@Breadcrumb(location = UILocation.BC_LIVE_BROADCAST_HOME)
class PublicFeedFollowingPageFragment() : Fragment(), VisibilityAwareFragment {
    override fun onVisibilityChange(visible: Boolean) {}

    companion object {
        private val AD_TRACING_TAG: String? = null

        @JvmStatic
        fun create(): SocialLiveFragment2 {
            val params = PublicFeedListParams(2).withAdTracingTag(AD_TRACING_TAG)
            val args = SocialLiveFragment2.createArgs(params)
            // apply sets the arguments before the fragment is returned, so Android can restore
            // them if it recreates the fragment.
            return SocialLiveFragment2().apply {
                arguments = args
            }
        }
    }

}
