package com.prisatro.app.social.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.social.follow.FavoritesActivity;
import com.prisatro.app.social.notifications.NotificationHelper;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger.AddFavoriteCTASource;
import com.prisatro.corefacade.social.FriendRequestList;
import com.prisatro.corefacade.social.FriendRequestVec;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.ProfileService;
import com.prisatro.corefacade.social.RelationService;
import com.prisatro.corefacade.util.ContactDetailPayload.Source;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Shows unread friend requests through the favorites screen. The id list is fixed when the
 * activity is created and kept across recreation.
 */
@Breadcrumb(location = UILocation.BC_FRIEND_REQUESTS)
public class DiscoverFriendRequestActivity extends FavoritesActivity {

    Provider<ProfileService> profileService;
    Provider<RelationService> relationService;

    private FriendRequestState requestState;

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.social_discover2_followers_empty_view;
    }

    @Override
    public Source getContactDetailPayloadSource() {
        return Source.FROM_FRIEND_REQUESTS_LIST;
    }

    @Override
    public AddFavoriteCTASource getAddFavoriteCtaSource() {
        return AddFavoriteCTASource.AddFavoriteCTASource_FriendRequests;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCtaText(getText(R.string.disco2_favorites_friend_requests_ignore_all_button));

        // On first launch the list is loaded from RelationService. If the saved bundle has no
        // "accountList", getStringArrayList gives null, and the list is loaded again.
        if (savedInstanceState == null) {
            requestState = new FriendRequestState(relationService, profileService, null);
        } else {
            List<String> accountIds = savedInstanceState.getStringArrayList("accountList");
            requestState = new FriendRequestState(relationService, profileService, accountIds);
        }

        refreshList();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The list is copied because it may be the read-only AbstractList view, while
        // putStringArrayList needs an ArrayList.
        outState.putStringArrayList("accountList", new ArrayList<String>(requestState.getAccountIds()));
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDataChanged() {
        refreshList();
    }

    private void refreshList() {
        showFavorites(requestState.getAccountIds());
    }

    @Override
    public void onFavoriteAdded(String accountId) {
        // Adding a favorite or unfollowing only marks the request read. The id stays in
        // accountIds, so the shown list does not change.
        requestState.markAsRead(accountId);
    }

    @Override
    public void onUnfollowed(String accountId) {
        requestState.markAsRead(accountId);
    }

    @Override
    public void onCtaClicked() {
        // Ignore-all passes every id still held, including ones already marked read. The returned
        // number is what the toast reports.
        int count = requestState.getIgnoredCount();
        Toast.makeText(this, com.squareup.phrase.Phrase.from(this, R.string.disco2_favorites_friend_requests_ignored_notification).put("number", count).format(), Toast.LENGTH_SHORT).show();
    }

    public static class FriendRequestState {
        final Provider<RelationService> relationService;
        final Provider<ProfileService> profileService;

        private List<String> accountIds;

        public FriendRequestState(Provider<RelationService> relationService, Provider<ProfileService> profileService, @Nullable List<String> accountIds) {
            this.relationService = relationService;
            this.profileService = profileService;

            if (accountIds != null) {
                this.accountIds = accountIds;
            } else {
                this.accountIds = loadUnreadAccountIds();
            }
        }

        public List<String> getAccountIds() {
            return accountIds;
        }

        public void markAsRead(String accountId) {
            relationService.get().markFriendRequestAsRead(accountId);
        }

        public int getIgnoredCount() {
            // The TreeSet drops duplicate ids before they are handed over.
            Set<String> set = new TreeSet<String>(accountIds);
            return NotificationHelper.declineFollowRequests(relationService.get(), profileService.get(), set);
        }

        private List<String> loadUnreadAccountIds() {
            FriendRequestList unreadFollowerNotifications = relationService.get().getUnreadFollowerNotifications(GetFlag.NotRequest);

            if (unreadFollowerNotifications.isDataReturned()) {
                final FriendRequestVec friendRequests = unreadFollowerNotifications.constData();
                final int size = (int) friendRequests.size();

                // A read-only view over the returned vector: each id is read on get, and size is
                // captured once at load. add and remove throw UnsupportedOperationException.
                return new AbstractList<String>() {
                    @Override
                    public String get(int location) {
                        return friendRequests.get(location).userId();
                    }

                    @Override
                    public int size() {
                        return size;
                    }
                };
            } else {
                // When no data is returned, the list is empty and immutable, and getIgnoredCount
                // then passes an empty set.
                return Collections.emptyList();
            }
        }
    }
}
