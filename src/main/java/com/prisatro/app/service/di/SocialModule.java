package com.prisatro.app.service.di;

import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.SingletonProvider;
import com.prisatro.app.util.ValueProvider;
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
     * Reads profileService on each call, so every request builder gets the service current at that
     * moment.
     */
    private static ProfileRequestBuilder profileFor(ValueProvider<ProfileService> profileService, String xpid) {
        return ProfileRequestBuilder.forAccountId(xpid).setProfileService(profileService.get());
    }

    /**
     * The returned factory keeps the ValueProvider, not the service itself. The service is
     * resolved separately for each account id.
     */
    public ProfileRequestFactory profileProvider(ValueProvider<ProfileService> profileService) {
        return xpid -> profileFor(profileService, xpid);
    }

    private static FollowManager createSocialFeeds(ValueProvider<DiscoveryService> discoveryService,
                                                   ValueProvider<TCService> tcService,
                                                   ValueProvider<ContactService> contactService,
                                                   ProfileRequestFactory profileFactory) {
        return FollowManager.create(discoveryService, tcService, contactService, profileFactory);
    }

    /**
     * The lambda captures the four dependencies. FollowManager.create runs only when that lambda
     * is invoked, not when this method returns.
     */
    public ValueProvider<FollowManager> socialFeeds(ValueProvider<DiscoveryService> discoveryService,
                                                    ValueProvider<TCService> tcService,
                                                    ValueProvider<ContactService> contactService,
                                                    ProfileRequestFactory profileFactory) {
        return SingletonProvider.of(() -> createSocialFeeds(discoveryService, tcService, contactService, profileFactory));
    }

    /**
     * This profile manager comes from MyAccountImpl's static accessor, so it depends on no
     * injected service.
     */
    public ProfileManager socialSettings() {
        return MyAccountImpl.getInstance();
    }
}
