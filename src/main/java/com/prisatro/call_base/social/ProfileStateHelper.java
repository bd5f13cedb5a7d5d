/*
 * Builds a snapshot of how the current user relates to an account: self, blocked, friend, allowed
 * to share my posts, hidden and address-book contact. stateForPost fills channel posts from the
 * post alone and sends every other post to stateForAccount. stateForAccount fetches the profile
 * through ProfileRequestBuilder at data level 1 with image mask 0, and the contact from the
 * contact service. isCurrentUser compares an id with the current user id from a ProfileService
 * that is fetched once and then cached.
 */
package com.prisatro.call_base.social;

import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.corefacade.contacts.Contact;
import com.prisatro.corefacade.social.CanShareMyPost;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.ProfileType;
import com.prisatro.corefacade.social.SocialPost;
import com.prisatro.util.Log;

public class ProfileStateHelper {
    private static final String TAG = "b";
    private static ProfileService profileService;

    /**
     * Every flag starts false and stays false when the profile returns no data; only isSelf is set
     * in that case.
     */
    public static class ProfileState {
        public boolean isSelf = false;
        public boolean isBlocked = false;
        public boolean isFriend = false;
        public boolean canShareMyPost = false;
        public boolean isHidden = false;
        public boolean isAddressbookContact = false;
    }

    public static ProfileState stateForPost(SocialPost post) {
        final String accountId = post.userId();

        if (post.userType().equals(ProfileType.ProfileTypeChannel)) {
            ProfileState result = new ProfileState();
            result.isSelf = isCurrentUser(accountId);
            result.isBlocked = false;
            result.isFriend = false;
            // A channel post counts as shareable only when it has a non-zero post id; no profile
            // lookup is made for channels.
            result.canShareMyPost = post.postId() != 0;
            result.isHidden = false;
            result.isAddressbookContact = false;
            return result;
        } else {
            return stateForAccount(accountId);
        }
    }

    public static ProfileState stateForAccount(String accountId) {
        ProfileState result = new ProfileState();
        result.isSelf = isCurrentUser(accountId);

        Profile profile = ProfileRequestBuilder.forAccountId(accountId).setDataLevel(1).setImageMask(0).getProfile();
        Contact contact = AppServices.getInstance().getContactService().getContactByAccountId(accountId, false);
        if (profile.isDataReturned()) {
            result.isBlocked = profile.isBlocked();
            result.isFriend = profile.isFriend();
            // canShareSettings is true when sharing is refused, so the current user can always
            // share their own posts, and anyone else can only when the profile setting is exactly
            // CanShare.
            boolean canShareSettings = (!result.isSelf && (profile.canShareMyPost() != CanShareMyPost.CanShare));
            result.canShareMyPost = !canShareSettings;
            result.isHidden = profile.isHidden();
            result.isAddressbookContact = contact != null && contact.isFromAddressbook();
        } else {
            Log.e(TAG, "should return data");
        }

        return result;
    }

    /**
     * Returns false for the current user and when the profile returns no data, so an unknown state
     * is treated as not blocked.
     */
    public static boolean isUserBlocked(String accountId) {
        ProfileState result = new ProfileState();
        if (isCurrentUser(accountId)) {
            return false;
        }
        Profile profile = ProfileRequestBuilder.forAccountId(accountId).setDataLevel(1).setImageMask(0).getProfile();
        if (profile.isDataReturned()) {
            return profile.isBlocked();
        } else {
            return false;
        }
    }

    public static boolean isCurrentUser(String accountId) {
        // accountId must not be null, because equals is called on it.
        return accountId.equals(getProfileService().getCurrentUserId());
    }

    /**
     * Fetched on the first call and reused after that.
     */
    private static ProfileService getProfileService() {
        if (profileService == null) {
            profileService = AppServices.getInstance().getProfileService();
        }
        return profileService;
    }
}
