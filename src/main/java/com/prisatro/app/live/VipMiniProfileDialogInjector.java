/*
 * Static setters that write VipMiniProfileDialog's three package-private injected fields directly:
 * the VIP service, the follow manager Provider and the profile request factory. The dialog reads
 * them from onStart on, so they must be set during injection in onAttach.
 */
package com.prisatro.app.live;

import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;

public final class VipMiniProfileDialogInjector {
    public static void injectVipService(com.prisatro.app.live.VipMiniProfileDialog instance,
                                        VipService2 vipService) {
        instance.vipService = vipService;
    }

    public static void injectFollowManager(com.prisatro.app.live.VipMiniProfileDialog instance,
                                           Provider<FollowManager> followManager) {
        instance.followManager = followManager;
    }

    public static void injectProfileRetriever(com.prisatro.app.live.VipMiniProfileDialog instance,
                                              ProfileRequestFactory profileRetriever) {
        instance.profileRetriever = profileRetriever;
    }
}
