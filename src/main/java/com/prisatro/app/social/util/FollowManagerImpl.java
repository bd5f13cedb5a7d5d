/*
 * Keeps an in-memory copy of the current user's favorites list and the set of its account ids, and
 * answers follow questions from them. Construction registers for favorites-update and
 * contact-change events and sends the first request. Each such event re-requests the list, and
 * favoritesCallback swaps in the new list, rebuilds the id set and notifies observers. Follow and
 * unfollow go through the discovery service's favorites manager, and successful follows are
 * reported and announced. Methods taking an account id load a cached profile at data level 1 and
 * reuse the Profile-based checks.
 */
package com.prisatro.app.social.util;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prisatro.app.profile.ProfileTagRegistry;
import com.prisatro.app.uievent.AbstractEventNotifierSource;
import com.prisatro.app.uievent.EventSource;
import com.prisatro.app.uievent.LifecycleEventListener;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.contacts.AddNewContactResultEnum;
import com.prisatro.corefacade.contacts.ContactService;
import com.prisatro.corefacade.contacts.ContactServiceHandler;
import com.prisatro.corefacade.contacts.ContactServiceHandlerDataPointerWrapper;
import com.prisatro.corefacade.contacts.ContactUpdateHandler;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryError;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoriteList;
import com.prisatro.corefacade.discovery.FavoriteListItem;
import com.prisatro.corefacade.discovery.FavoritesListWrapper;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.UIEventNotifier;
import com.prisatro.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class FollowManagerImpl extends FollowManager {
    private static boolean DEBUG;
    private final FollowingsObservable followingsObservable = new FollowingsObservable();
    private final Provider<DiscoveryService> discoveryServiceProvider;
    private final ProfileRequestFactory profileFactory;
    private final Provider<TCService> tcServiceProvider;
    private final Provider<ContactService> contactServiceProvider;
    /**
     * Read once at construction; every own-account check compares against this value.
     */
    private final String myAccountId = ProfileManager.getInstance().getAccountId();
    private final int contactHandlerId;
    /**
     * Replaced as a whole by each successful own-list response. Until the first one arrives the
     * list is empty, so getFollowingCount returns 0 and own-account requests get an empty list.
     */
    private FavoriteList favorites = new FavoriteList();
    /**
     * Holds the account ids of favorites, kept in step with it for quick membership checks.
     */
    private final Set<String> followedIds = new HashSet<>();
    private OnGetFavoritesList favoritesCallback = new OnGetFavoritesList() {
        @Override
        public void onSuccess(short requestId, FavoritesListWrapper result) {
            // The list is stored and the id set rebuilt before observers run, so observers see
            // both updated; a failure leaves the previous list in place.
            favorites = result.data();
            fillAccountIds(followedIds, favorites);
            followingsObservable.notifyFollowingsChanged();
        }

        void fillAccountIds(Set<String> followedIds, FavoriteList favorites) {
            // Cleared first so accounts missing from the new list stop counting as followed.
            followedIds.clear();
            long size = favorites.size();
            for (int i = 0; i < size; i++) {
                followedIds.add(favorites.get(i).getAccountId());
            }
        }

        @Override
        public void onFailure(short requestId, DiscoveryError error) {
        }
    };
    private LifecycleEventListener favoritesUpdater = new LifecycleEventListener() {
        @Override
        protected EventSource createSource() {
            // The event source watches the favorites manager's update notifier; each event
            // refetches the whole list rather than reading any payload.
            return new FavoritesUpdateTask(FollowManagerImpl.this.getFavoritesManager());
        }

        @Override
        protected void onEvent() {
            log("OnMyFavoriteListUpdated");
            requestMyFavorites();
        }
    };

    private ContactUpdateHandler contactUpdateHandler = new ContactUpdateHandler() {
        // New contacts and contact updates both trigger a full refetch of the current user's
        // favorites.
        public void onNewContactAdded(ContactServiceHandlerDataPointerWrapper dataWrapper, AddNewContactResultEnum newContactResult) {
            requestMyFavorites();
        }
    };

    private ContactServiceHandler contactServiceHandler = new ContactServiceHandler() {
        @Override
        public void onContactsUpdated(ContactServiceHandlerDataPointerWrapper dataWrapper) {
            requestMyFavorites();
        }
    };

    public FollowManagerImpl(Provider<DiscoveryService> discoveryServiceProvider,
                             ProfileRequestFactory profileFactory,
                             Provider<TCService> tcServiceProvider,
                             Provider<ContactService> contactServiceProvider) {
        this.discoveryServiceProvider = discoveryServiceProvider;
        this.profileFactory = profileFactory;
        this.tcServiceProvider = tcServiceProvider;
        this.contactServiceProvider = contactServiceProvider;

        // Listeners and the first request start in the constructor, so the held list fills without
        // any caller action; the handler id is kept for unregistering in finalize.
        favoritesUpdater.register();
        requestMyFavorites();

        contactServiceProvider.get().registerContactUpdateHandler(contactUpdateHandler);
        contactHandlerId = contactServiceProvider.get().registerContactHandler(contactServiceHandler);
    }

    @Override
    protected void finalize() throws Throwable {
        // Undoes the contact handler and favorites listener registrations; super.finalize still
        // runs if unregistering the listener throws.
        contactServiceProvider.get().unregisterContactHandler(contactHandlerId);
        try {
            favoritesUpdater.unregisterListener();
        } finally {
            super.finalize();
        }
    }

    short requestMyFavorites() {
        // Always uses favoritesCallback, so the answer updates the held list.
        return requestFavoritesInternal(myAccountId, favoritesCallback);
    }

    private short requestFavoritesInternal(String accountId, OnGetFavoritesList callback) {
        log(String.format("requestFavoritesInternal(%s)", accountId));
        return getFavoritesManager().getFavorites(callback, accountId);
    }

    @Override
    public short requestFavorites(String accountId, OnGetFavoritesList callback) {
        log(String.format("requestFavorites(%s)", accountId));
        // The current user's list is served from memory: the callback runs synchronously with the
        // held list, and the ok code 0 serves as request id, which cancel treats as nothing to
        // cancel. Other accounts go to the server and do not touch the held state.
        if (isMyUser(accountId)) {
            short requestId = getOkCode();
            callback.onSuccess(requestId, new FavoritesListWrapper(favorites));
            return requestId;
        } else {
            return requestFavoritesInternal(accountId, callback);
        }
    }

    @Override
    public short requestFollowers(String accountId, OnGetFavoritesList callback) {
        log(String.format("requestFollowers(%s)", accountId));
        return getFavoritesManager().getFollowers(callback, accountId);
    }

    @Override
    public void cancel(short requestId) {
        // Zero is skipped, matching the id returned for the in-memory own-list answer.
        if (requestId != 0) {
            getFavoritesManager().cancel(requestId);
        }
    }

    @Override
    public void addObserver(Observer eventsObserver) {
        log(String.format("addOnSelfFollowingsChangedObserver"));
        followingsObservable.addObserver(eventsObserver);
    }

    @Override
    public void removeObserver(Observer eventsObserver) {
        log(String.format("deleteOnSelfFollowingsChangedObserver()"));
        followingsObservable.deleteObserver(eventsObserver);
    }

    @Override
    public DiscoveryResultCode addFavorite(DiscoveryProfileCard card,
                                           DiscoveryBIEventsLogger.AddFavoriteCTASource source,
                                           ContactDetailPayload.Source contactSource, int assocInfo) {
        Profile profile = card.profile();
        log(String.format("favoriteDiscoveryCard(%s)", profile.userId()));
        // The card adds itself through the discovery service rather than through the favorites
        // manager used by the Profile overload.
        DiscoveryResultCode result = card.addToFavorites(discoveryServiceProvider.get());
        onFollowResult(result, profile, source, contactSource, assocInfo);
        return result;
    }

    @Override
    public DiscoveryResultCode addFavorite(Profile profile, DiscoveryBIEventsLogger.AddFavoriteCTASource source,
                                           ContactDetailPayload.Source contactSource, int assocInfo) {
        log(String.format("follow(%s)", profile.userId()));
        DiscoveryResultCode result = getFavoritesManager().addFavorite(profile);
        onFollowResult(result, profile, source, contactSource, assocInfo);
        return result;
    }

    private void onFollowResult(DiscoveryResultCode result, Profile profile, DiscoveryBIEventsLogger.AddFavoriteCTASource source,
                                ContactDetailPayload.Source contactSource, int assocInfo) {
        // Only success codes continue: the follow is logged for BI, the user id is passed to
        // ProfileTagRegistry.addTag, and a follow notification carrying assocInfo is sent. The id
        // set is not changed here; it changes only when favoritesCallback gets a new list.
        if (!isSuccess(result)) {
            return;
        }
        // report the follow to BI
        discoveryServiceProvider.get().getBIEventsLogger().addFavorite(profile.userId(), source, contactSource);
        ProfileTagRegistry.addTag(profile.userId());
        tcServiceProvider.get().sendFollowNotification(profile.userId(), assocInfo);
    }

    @Override
    public void unfollow(String accountId) {
        log(String.format("unfollow(%s)", accountId));
        FavoriteListItem item = new FavoriteListItem(accountId);
        // The BI event is logged before the deletion and whatever its outcome, since
        // deleteFavorite returns nothing checked here; the account id then goes to
        // ProfileTagRegistry.addTag, as for a follow.
        discoveryServiceProvider.get().getBIEventsLogger().deleteFavorite(item);
        getFavoritesManager().deleteFavorite(item);
        ProfileTagRegistry.addTag(accountId);
    }

    @Override
    public boolean isSuccess(DiscoveryResultCode resultCode) {
        // Any of the three SUCCESS codes counts as success.
        return resultCode == DiscoveryResultCode.SUCCESS ||
                resultCode == DiscoveryResultCode.SUCCESS_REQUEST_PROFILE_SETUP ||
                resultCode == DiscoveryResultCode.SUCCESS_UPDATE_REQUIRED;
    }

    @Override
    public boolean isFollowing(Profile profile) {
        // Friends count as followed without checking the id set.
        if (profile.isFriend()) {
            return true;
        } else {
            String accountId = profile.userId();
            boolean followed = followedIds.contains(accountId);
            log(String.format("isFollowedByMe(%s):%b", accountId, followed));
            return followed;
        }
    }

    @Override
    public int getFollowState(@NonNull Profile profile) {
        /*
        *   0: show unfollow
        *   1: show follow
        *   -1: show neither
         */
        boolean isFriend = profile.isFriend();
        String accountId = profile.userId();
        boolean isFollowedByOther = isFriend || followedIds.contains(accountId);

        boolean isMine = TextUtils.equals(myAccountId, accountId);

        // With a followed account, 0 is returned only when it is neither the current user nor a
        // friend; with an unfollowed one, 1 is returned only when it is neither the current user
        // nor blocked; everything else gives -1. For example, a friend gives -1, a followed
        // non-friend gives 0, and an unfollowed blocked user gives -1.
        if (isFollowedByOther ? ((!isMine) && (!isFriend)) : ((!isMine) && (!profile.isBlocked()))) {
            return isFollowedByOther ? 0 : 1;
        } else {
            return -1;
        }
    }

    @Override
    public int getFollowStateFor(@NonNull String accountId) {
        // Builds the cached profile for the id at data level 1 and applies the Profile-based
        // check; isFollowedBy, canFollowAccount and canUnfollowAccount do the same.
        return getFollowState(profileFactory.forAccountId(accountId).setDataLevel(1).getCachedProfile());
    }

    @Override
    public boolean isFollowedBy(String accountId) {
        return isFollowing(profileFactory.forAccountId(accountId).setDataLevel(1).getCachedProfile());
    }

    @Override
    public int getFollowingCount() {
        // Counts only the entries of the held favorites list, narrowed from long to int.
        long followingCount = favorites.size();
        log("getMyFollowingCount():" + followingCount);
        return (int) followingCount;
    }

    @Override
    public boolean isMyUser(String accountId) {
        boolean isMeBoolean = TextUtils.equals(myAccountId, accountId);
        log(String.format("isMyUser(%s):%b", accountId, isMeBoolean));
        return isMeBoolean;
    }

    private FavoritesManager getFavoritesManager() {
        return discoveryServiceProvider.get().getFavoritesManager();
    }

    @Override
    public String listToString(FavoriteList list) {
        // Joins account ids with commas inside brackets, for example "[a,b]", or "[]" for an empty
        // list.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(getAccountIdOf(list.get(i))).append(i == (list.size() - 1) ? "" : ",");
        }

        return stringBuilder.append("]").toString();
    }

    private static String getAccountIdOf(FavoriteListItem favoriteListItem) {
        return favoriteListItem.getAccountId();
    }

    @Override
    public boolean canFollow(Profile profile) {
        String accountId = profile.userId();
        // Returns false for the current user or a friend. Otherwise it returns true for an already
        // followed account, and for an unfollowed one true unless the profile is blocked.
        // isFollowedBy loads the cached profile again for the same id.
        if (!isMyUser(accountId) && !profile.isFriend()) {
            if(isFollowedBy(accountId)) {
                return true;
            } else {
                return !profile.isBlocked();
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean isFollowedByOther(Profile profile) {
        String accountId = profile.userId();
        // isFollowedBy is true for friends as well, so any friend other than the current user
        // gives true.
        return !isMyUser(accountId) && isFollowedBy(accountId);
    }

    @Override
    public boolean canFollowAccount(String accountId) {
        return canFollow(profileFactory.forAccountId(accountId).setDataLevel(1).getCachedProfile());
    }

    @Override
    public boolean canUnfollowAccount(String accountId) {
        return isFollowedByOther(profileFactory.forAccountId(accountId).setDataLevel(1).getCachedProfile());
    }

    @Override
    public void log(String msg) {
        // Output appears only when DEBUG is true; the field defaults to false.
        if (DEBUG) {
            Log.i("FavoritesManagerWrapperImpl", msg);
        }
    }

    @Override
    public boolean isOkCode(short resultCode) {
        // Zero is the only ok code, the same value getOkCode returns.
        return resultCode == 0;
    }

    @Override
    public short getOkCode() {
        return 0;
    }

    /**
     * Supplies the single notifier that favoritesUpdater listens to.
     */
    private static class FavoritesUpdateTask extends AbstractEventNotifierSource {
        FavoritesManager favoritesManager;

        public FavoritesUpdateTask(FavoritesManager favoritesManager) {
            this.favoritesManager = favoritesManager;
        }

        @Override
        protected List<UIEventNotifier> getNotifiers() {
            return singletonNotifiers(favoritesManager.OnFavoriteListUpdate());
        }
    }
    private static class FollowingsObservable extends Observable {
        /**
         * setChanged is needed because Observable.notifyObservers does nothing unless the changed
         * flag is set; the call clears the flag again.
         */
        public void notifyFollowingsChanged() {
            setChanged();
            notifyObservers();
        }
    }
}
