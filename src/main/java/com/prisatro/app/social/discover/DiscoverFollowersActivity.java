/*
 * Lists the accounts that follow a given user, as one variant of BaseDiscoverActivity.
 * createIntent stores the user id under "key_user_id". onCreate builds the callback that
 * getPresentMode passes to requestFollowers. On success the list is shown, unless isTooYoung,
 * given the profile's favoriterCount and the list size, opens the profile details instead; on
 * failure the view state is set to 2. The remaining getters choose the breadcrumb, the payload
 * source and the CTA source based on isProfileLoaded(userId).
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.prisatro.app.R;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger.AddFavoriteCTASource;
import com.prisatro.corefacade.discovery.DiscoveryError;
import com.prisatro.corefacade.discovery.FavoritesListWrapper;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload.Source;

public class DiscoverFollowersActivity extends BaseDiscoverActivity {
    private OnGetFavoritesList favoritesCallback;

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, DiscoverFollowersActivity.class);
        intent.putExtra("key_user_id", userId);
        return intent;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // getPresentMode passes this object to requestFollowers, so the request reports back
        // through these two methods.
        this.favoritesCallback = new OnGetFavoritesList() {
            @Override
            public void onSuccess(short requestId, FavoritesListWrapper favoritesList) {
                // Both outcomes call restoreRequest before doing anything else.
                restoreRequest();

                friendsProvider.get().log("requestFollowers.onDone:");
                friendsProvider.get().log(friendsProvider.get().listToString(favoritesList.data()));

                // The profile's follower count is compared with the number of entries returned;
                // when isTooYoung is true, the list is skipped and the profile details open
                // instead.
                if (!isTooYoung(userProfile.favoriterCount(), favoritesList.data().size())) {
                    onFavoritesLoaded(favoritesList.data());
                } else {
                    openProfileDetails();
                }

                // hideLoading runs under the same isOkCode check that made getPresentMode call
                // showLoading, so the loading view is hidden only when it was shown.
                if (!friendsProvider.get().isOkCode(requestId)) {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(short requestId, DiscoveryError error) {
                restoreRequest();

                // A failed request sets view state 2 and does not touch the list.
                setViewState(2);

                if (!friendsProvider.get().isOkCode(requestId)) {
                    hideLoading();
                }
            }
        };
	}

    @Override
    public UILocation getLocation() {
        // When isProfileLoaded is true the "my followers" breadcrumb is used; otherwise the
        // "others" one.
        return isProfileLoaded(userId) ? UILocation.BC_MY_FOLLOWERS : UILocation.BC_OTHERS_FOLLOWERS;
    }

    @Override
    public short getPresentMode() {
        // The returned request id decides whether the loading view is shown, and the callback
        // checks the same id later.
        short reqId = friendsProvider.get().requestFollowers(userId, favoritesCallback);

        if (!friendsProvider.get().isOkCode(reqId)) {
            showLoading();
        }

        return reqId;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.social_discover2_followers_empty_view;
    }

    @Override
    public Source getContactDetailPayloadSource() {
        return isProfileLoaded(userId) ? Source.FROM_MY_FOLLOWERS_LIST : Source.FROM_OTHERS_FOLLOWERS_LIST;
    }
    
    @Override
    public AddFavoriteCTASource getAddFavoriteCtaSource() {
        return isProfileLoaded(userId) ? AddFavoriteCTASource.AddFavoriteCTASource_MyFollowers : AddFavoriteCTASource.AddFavoriteCTASource_OthersFollowers;
    }
    
    @Override
    public int getFavoriteCount(Profile profile) {
        // For this list the relevant count is favoriterCount.
        return profile.favoriterCount();
    }
}
