/*
 * Static setters that give a DiscoverFriendRequestActivity its RelationService and ProfileService
 * providers by writing straight into the activity's fields; each call sets one provider and does
 * nothing else.
 */
package com.prisatro.app.social.discover;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;

public final class DiscoverFriendRequestInjector {
    public static void injectRelationService(DiscoverFriendRequestActivity activity,
                                             Provider<RelationService> relationService) {
        activity.relationService = relationService;
    }

    public static void injectProfileService(DiscoverFriendRequestActivity activity,
                                            Provider<ProfileService> profileService) {
        activity.profileService = profileService;
    }
}
