package com.prisatro.app.social.util;

import android.support.annotation.NonNull;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoriteList;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.Observer;

/**
 * Follow manager provide a way to control relationships between you and other users.
 *
 * It has 'follow' relationships between users, e.g
 *  friends: 'follow' each other
 *  or not friends, one 'follows' other one.
 *
 * List requests are answered through {@link OnGetFavoritesList} callbacks.
 *
 */

public abstract class FollowManager {
    private static final String TAG = "a";
    /**
     * Null until create runs; assigned only there.
     */
    public static volatile FollowManager instance;

    /**
     * Each provider asks AppServices on every call, so services are looked up when used rather
     * than once here.
     */
    @NonNull
    public static FollowManager create() {
        final AppServices appServices = AppServices.getInstance();
        return FollowManager.create(
            () -> getDiscoveryService(appServices),
            () -> getTCService(appServices),
            () -> getContactService(appServices),
            accountId -> forAccount(appServices, accountId));
    }

    private static DiscoveryService getDiscoveryService(AppServices appServices) {
        return appServices.getDiscovery2Service();
    }

    private static TCService getTCService(AppServices appServices) {
        return appServices.getTCService();
    }

    private static ContactService getContactService(AppServices appServices) {
        return appServices.getContactService();
    }

    private static ProfileRequestBuilder forAccount(final AppServices appServices, String accountId) {
        return ProfileRequestBuilder.forAccountId(accountId).setProfileService(appServices.getProfileService());
    }

    /**
     * Double-checked locking on the volatile field builds the instance once. Only the first call's
     * providers and factory take effect; later calls return the existing instance.
     */
    public static FollowManager create(Provider<DiscoveryService> discoveryServiceProvider,
                                       Provider<TCService> tcServiceProvider,
                                       Provider<ContactService> contactServiceProvider,
                                       ProfileRequestFactory profileFactory) {
        if (instance == null) {
            synchronized (TAG) {
                if (instance == null) {
                    instance = new FollowManagerImpl(discoveryServiceProvider, profileFactory, tcServiceProvider, contactServiceProvider);
                }
            }
        }

        return instance;
    }

    /**
     * Returns whether the current user is a friend of or follows {@code profile}.
     *
     * @param profile to check.
     */
    public abstract boolean isFollowing(Profile profile);

    //TODO: Move away from constants. Use an enumeration instead.
    /**
     * Returns which follow button the client should show for {@code profile}.
     * @param profile to check.
     *
     * @return {@code 0} to show unfollow, {@code 1} to show follow, {@code -1} to show neither.
     *
     */
    public abstract int getFollowState(@NonNull Profile profile);

    /**
     * Returns whether a follow or unfollow action applies: the profile is not the current user and
     * not a friend, and is either already followed or not blocked.
     */
    public abstract boolean canFollow(Profile profile);

    /**
     * Returns whether {@code profile} is another user whom the current user follows.
     *
     * @param profile to check.
     *
     * @return {@code true} if the profile is not the current user and is followed by the current user, otherwise {@code false}.
     */
    public abstract boolean isFollowedByOther(Profile profile);

    /**
     * Adds the profile of {@code card} to "my favorites"; on success the follow is reported to BI
     * and a follow notification is sent.
     */
    public abstract DiscoveryResultCode addFavorite(DiscoveryProfileCard card, DiscoveryBIEventsLogger.AddFavoriteCTASource source,
                                                    ContactDetailPayload.Source contactSource, int assocInfo);

    /**
     * Adds {@code profile} to "my favorites"; on success the follow is reported to BI
     * and a follow notification is sent.
     */

    public abstract DiscoveryResultCode addFavorite(Profile profile, DiscoveryBIEventsLogger.AddFavoriteCTASource source,
                                                    ContactDetailPayload.Source contactSource, int assocInfo);

    /**
     * Requests the favorites list of {@code accountId}; for the current user the held list is delivered to {@code callback} at once.
     *
     * @param accountId
     * @param callback
     */
    public abstract short requestFavorites(String accountId, OnGetFavoritesList callback);

    /**
     * Use observer to listen for my self following changes
     * @param eventsObserver
     */
    public abstract void addObserver(Observer eventsObserver);

    /**
     * Returns whether result is success.
     *
     * @param resultCode returned from the server.
     */
    public abstract boolean isSuccess(DiscoveryResultCode resultCode);

    /**
     * Validates if result code is ok.
     *
     * @param resultCode returned from the server.
     */
    public abstract boolean isOkCode(short resultCode);
    /**
     * The code isOkCode accepts. requestFavorites also returns it as the request id when the
     * answer is delivered at once.
     */
    public abstract short getOkCode();

    /**
     * Returns my followings count. e.g me following 20 people, return 20
     *
     * @return followings count
     */
    public abstract int getFollowingCount();

    /**
     * Joins the account ids of list in brackets, separated by commas.
     */
    public abstract String listToString(FavoriteList list);

    /**
     * request the followers list of {@code accountId} from the server, the result arrives through onSuccess/onFailure of {@code callback}
     *
     * @param accountId
     * @param callback
     * @return request id
     */
    public abstract short requestFollowers(String accountId, OnGetFavoritesList callback);

    /**
     * Counterpart of addObserver.
     */
    public abstract void removeObserver(Observer eventsObserver);

    /**
     * Cancels a pending request. An id of 0, as returned for answers delivered at once, is
     * ignored.
     */
    public abstract void cancel(short requestId);

    /**
     * Returns true if {@code accountId} is a friend or in my favorites.
     * @param accountId id to check.
     *
     * @return true if user is followed.
     */
    public abstract boolean isFollowedBy(String accountId);

    /**
     * Returns whether {@code accountId} is the current user's account id.
     *
     * @param accountId the account id of the entity to be checked.
     *
     * @return true if it is the current user.
     */
    public abstract boolean isMyUser(String accountId);

    /**
     * Removes accountId from my favorites and logs the removal to BI.
     */
    public abstract void unfollow(String accountId);

    /**
     * Same as getFollowState, applied to the cached profile of accountId.
     */
    public abstract int getFollowStateFor(@NonNull String accountId);

    /**
     * Returns true if {@code accountId} is neither the current user nor a friend, and is either followed
     * by the current user or not blocked.
     *
     * @param accountId the account id to check.
     * @return true if current user may follow {@code accountId} user.
     */
    public abstract boolean canFollowAccount(String accountId);

    /**
     * Returns true if current account id is not {@code accountId} and current account id follows given {@code accountId}
     * @param accountId the account id to check.
     * @return true if current user may unfollow {@code accountId} user.
     */
    public abstract boolean canUnfollowAccount(String accountId);

    /**
     * Writes msg only when debug logging is on.
     */
    public abstract void log(String msg);
}
