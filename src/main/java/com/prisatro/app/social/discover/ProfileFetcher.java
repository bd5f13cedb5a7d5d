/*
 * Loads user profiles from the profile service without requesting the same id twice.
 * requestProfiles records each id in requestedUserIds and sends only ids that are not already
 * pending. The inner callback releases ids as their profiles arrive, or releases the whole batch
 * on error. Results are delivered as a list to the ProfilesCallback given at construction.
 * Requests are dispatched through the application's tab activity, which must be a ListenerHolder
 * for anything to be sent.
 */
package com.prisatro.app.social.discover;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileDataLevel;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.SocialCallBackDataType;
import com.prisatro.corefacade.util.StringVector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProfileFetcher {

    /**
     * Holds the ids that have been sent and not yet answered; isRequested reads this set, and
     * repeat requests skip its members.
     */
    protected Set<String> requestedUserIds = new HashSet<>();
    protected ProfilesCallback callback;

    public interface ProfilesCallback {
        void onProfilesLoaded(List<Profile> profiles);
    }

    public ProfileFetcher(@NonNull ProfilesCallback callback) {
        this.callback = callback;
    }

    public boolean isRequested(String userId) {
        return requestedUserIds.contains(userId);
    }

    public void fetchProfiles(@NonNull Collection<String> userIds) {
        requestProfiles(userIds, GetFlag.Auto, ProfileDataLevel.Level2);
    }

    public void requestProfiles(@NonNull Collection<String> userIds, GetFlag getFlag, ProfileDataLevel profileDataLevel) {
        TangoUtils.assertInNonProduction(!userIds.isEmpty());

        StringVector profilesToRequest = new StringVector();
        for (String userId : userIds) {
            // Set.add returns false for an id that is already pending, so that id is skipped; for
            // example, with a pending, requesting a and b sends only b.
            if (requestedUserIds.add(userId)) { // not requested yet
                profilesToRequest.add(userId);
            }
        }

        // When every id is already pending, nothing is sent and no callback follows.
        if (!profilesToRequest.isEmpty()) {
            sendProfileRequest(profilesToRequest, getFlag, profileDataLevel);
        }
    }

    private void sendProfileRequest(StringVector profilesToRequest, GetFlag getFlag, ProfileDataLevel profileDataLevel) {
        final Activity tabActivity = TangoApplication.getInstance().getTabActivity();
        // Without a ListenerHolder tab activity there is nowhere to dispatch the result, so the
        // request is dropped after the non-production assertion.
        final boolean isListenerHolder = ListenerHolder.isListenerHolder(tabActivity);
        TangoUtils.assertInNonProduction(isListenerHolder);
        if (!isListenerHolder) {
            return;
        }

        final ProfileService profileService = AppServices.getInstance().getProfileService();

        SocialCallbackHelper.dispatchResult(profileService.getProfileList(profileService.createRequestId(), profilesToRequest, getFlag, profileDataLevel), new ProfileRequestCallback(profileService, profilesToRequest), ListenerHolder.fromContext(tabActivity), false);
    }

    private class ProfileRequestCallback extends SocialCallbackHelper.SocialCallbackAdapter {

        private ProfileService profileService;
        private StringVector userIds;

        public ProfileRequestCallback(ProfileService profileService, StringVector userIds) {
            this.profileService = profileService;
            this.userIds = userIds;
        }

        @Override
        public void onData(SocialCallBackDataType dataType) {
            // Each returned profile's id leaves the pending set as the profile is copied into the
            // result list handed to the callback.
            ProfileList profileList = ProfileList.cast(dataType, profileService);
            ProfileVec loadedProfiles = profileList.constData();

            List<Profile> profiles = new ArrayList<>();

            for (int i = 0; i < loadedProfiles.size(); i++) {
                Profile profile = loadedProfiles.get(i);
                requestedUserIds.remove(profile.userId());
                profiles.add(profile);
            }

            final boolean hasCallback = callback != null;
            TangoUtils.assertInNonProduction(hasCallback);
            if (hasCallback) {
                callback.onProfilesLoaded(profiles);
            }
        }

        @Override
        public void onError(SocialCallBackDataType dataType) {
            // On failure every id in this batch is released, so a later fetch sends them again.
            for (int i = 0; i < userIds.size(); i++) {
                requestedUserIds.remove(userIds.get(i));
            }
        }
    }
}
