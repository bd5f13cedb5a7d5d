/*
 * Builds the social-layer objects. profileProvider wraps a ProfileService Provider into a
 * ProfileRequestFactory that makes one request per account id. socialFeeds wraps
 * FollowManager.create in a SingletonProvider, so the manager is built when that Provider is first
 * asked and then reused. socialSettings returns the MyAccountImpl singleton as the ProfileManager.
 */
package com.prisatro.app.service.di;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.SingletonProvider;
import com.prisatro.call_base.MyAccountImpl;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.tc.TCService;

public class SocialModule {

    /**
     * profileService.get() runs here, once for each request built, so every request uses whatever
     * service the Provider gives at that moment.
     */
    private static ProfileRequestBuilder profileFor(com.prisatro.app.util.Provider<ProfileService> profileService, String xpid) {
        return ProfileRequestBuilder.forAccountId(xpid).setProfileService(profileService.get());
    }

    /**
     * The returned factory keeps the Provider, not the service itself. The service is
     * resolved separately for each account id.
     */
    public ProfileRequestFactory profileProvider(com.prisatro.app.util.Provider<ProfileService> profileService) {
        // The lambda captures the Provider; nothing is resolved until the factory is called with
        // an account id.
        return xpid -> profileFor(profileService, xpid);
    }

    private static FollowManager createSocialFeeds(com.prisatro.app.util.Provider<DiscoveryService> discoveryService,
                                                   com.prisatro.app.util.Provider<TCService> tcService,
                                                   com.prisatro.app.util.Provider<ContactService> contactService,
                                                   ProfileRequestFactory profileFactory) {
        // Receives the service Providers unresolved, so when they are fetched is up to
        // FollowManager.create.
        return FollowManager.create(discoveryService, tcService, contactService, profileFactory);
    }

    public com.prisatro.app.util.Provider<FollowManager> socialFeeds(com.prisatro.app.util.Provider<DiscoveryService> discoveryService,
                                                    com.prisatro.app.util.Provider<TCService> tcService,
                                                    com.prisatro.app.util.Provider<ContactService> contactService,
                                                    ProfileRequestFactory profileFactory) {
        // The lambda delays createSocialFeeds until the returned Provider is first used;
        // SingletonProvider keeps that one instance for later calls on the same Provider.
        return SingletonProvider.of(() -> createSocialFeeds(discoveryService, tcService, contactService, profileFactory));
    }

    public ProfileManager socialSettings() {
        // Returns the account singleton, so every caller gets the same ProfileManager.
        return MyAccountImpl.getInstance();
    }
}
