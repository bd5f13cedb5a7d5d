/*
 * Sets a DiscoverFollowingActivity's discoveryService field directly to the given DiscoveryService
 * provider.
 */
package com.prisatro.app.social.discover;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.discovery.DiscoveryService;

public final class DiscoverFollowingInjector {
    public static void injectDiscoveryService(DiscoverFollowingActivity instance, Provider<DiscoveryService> value) {
        instance.discoveryService = value;
    }
}
