/*
 * Static setters hand each dependency to SocialLiveFragment by writing its fields directly, so
 * those fields must be reachable from this package. Four setters store Provider wrappers for
 * services, one stores the profile request factory itself, and one stores the dispatching injector
 * for fragments. Each setter is a single assignment with no null check and no required order.
 */
package com.prisatro.app.home.navigation.fragment.sociallive;

import android.support.v4.app.Fragment;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.live.LiveService;

public final class SocialLiveFragmentInjector {
    public static void setSocialCall(SocialLiveFragment targetFragment, ProfileRequestFactory helper) {
        targetFragment.profileHelper = helper;
    }

    public static void setSocialProvider(SocialLiveFragment targetFragment, Provider<FollowManager> socialDataProvider) {
        targetFragment.socialDataProvider = socialDataProvider;
    }

    public static void setDiscoveryService(SocialLiveFragment targetFragment, Provider<DiscoveryService> discoveryServiceProvider) {
        targetFragment.discoveryServiceProvider = discoveryServiceProvider;
    }

    public static void setUserInfoService(SocialLiveFragment targetFragment, Provider<UserInfoService> userInfoServiceProvider) {
        targetFragment.userInfoServiceProvider = userInfoServiceProvider;
    }

    /**
     * The fragment keeps this Dagger Android dispatching injector, the object that routes
     * injection requests to the injector registered for each fragment type.
     */
    public static void setFragmentInjector(SocialLiveFragment targetFragment, dagger.android.DispatchingAndroidInjector<Fragment> childFragmentInjector) {
        targetFragment.childFragmentInjector = childFragmentInjector;
    }

    public static void setLiveService(SocialLiveFragment targetFragment, Provider<LiveService> liveServiceProvider) {
        targetFragment.liveServiceProvider = liveServiceProvider;
    }
}
