/*
 * Static setters that write collaborators straight into a LeaderboardPageFragment's fields, so
 * those fields cannot be private. Each setter is independent and none enforces an order. A field
 * stays unset until its own setter runs.
 */
package com.prisatro.app.live.leaderboard;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.live.LiveService;

public final class LeaderboardPageFragment_MembersInjector
{
    /**
     * Stores the Provider wrapper itself, so no DiscoveryService is resolved at injection time.
     */
    public static void injectDiscoveryService(LeaderboardPageFragment instance, Provider<DiscoveryService> discoveryService)
    {
        instance.discoveryService = discoveryService;
    }

    /**
     * Also keeps the Provider, so no LiveService is obtained here.
     */
    public static void injectLiveService(LeaderboardPageFragment instance, Provider<LiveService> liveService)
    {
        instance.liveService = liveService;
    }

    public static void injectSocialDataHelper(LeaderboardPageFragment instance, ProfileRequestFactory profileRequestFactory)
    {
        instance.profileRequestFactory = profileRequestFactory;
    }

    public static void injectPresenter(LeaderboardPageFragment instance, FavoritesInteractor favoritesInteractor)
    {
        instance.favoritesInteractor = favoritesInteractor;
    }

    public static void injectSocialProfileStore(LeaderboardPageFragment instance, Provider<FollowManager> followManager)
    {
        instance.followManager = followManager;
    }
}
