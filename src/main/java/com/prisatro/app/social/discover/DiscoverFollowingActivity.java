/*
 * Lists the accounts a given user follows, using the same flow as the followers screen but calling
 * requestFavorites and checking favoritingCount. The callback built in onCreate either shows the
 * returned list, or opens the profile details when isTooYoung is true, or sets view state 2 on
 * failure. The empty view's button launches the discovery panel. When isProfileLoaded(userId) is
 * true, openContactDetails logs a profile-page view through the discovery service's BI logger
 * before calling the base class.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.notification.NotificationType;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger.AddFavoriteCTASource;
import com.prisatro.corefacade.discovery.DiscoveryError;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.FavoritesListWrapper;
import com.prisatro.corefacade.discovery.OnGetFavoritesList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload.Source;

public class DiscoverFollowingActivity extends BaseDiscoverActivity {
    /**
     * Read only in openContactDetails, to reach the BI events logger.
     */
    Provider<DiscoveryService> discoveryService;
    OnGetFavoritesList favoritesCallback;

    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent(context, DiscoverFollowingActivity.class);
        intent.putExtra("key_user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This callback is passed to requestFavorites by getPresentMode.
        this.favoritesCallback = new OnGetFavoritesList() {
            @Override
            public void onSuccess(short requestId, FavoritesListWrapper favoritesList) {
                restoreRequest();

                friendsProvider.get().log("requestFavoriteList.onSuccess:");
                friendsProvider.get().log(friendsProvider.get().listToString(favoritesList.data()));

                // The profile's following count is compared with the number of entries returned;
                // if the list is too young, the profile details open instead of the list.
                if (!isTooYoung(userProfile.favoritingCount(), favoritesList.data().size())) {
                    onFavoritesLoaded(favoritesList.data());
                } else {
                    openProfileDetails();
                }

                // This mirrors the isOkCode check in getPresentMode, so loading is hidden only
                // when it was shown.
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

        // This runs after super.onCreate and uses emptyView directly; if findViewById returns null
        // for this id, setting the listener throws.
        emptyView.findViewById(R.id.disco2_empty_my_following_list_cta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the discovery panel
                MainApplication.getInstance2().getActivityFactory().launch(DiscoverFollowingActivity.this, NotificationType.DISCOVERY_PANEL);
            }
        });
    }

    @Override
    public UILocation getLocation() {
        return isProfileLoaded(userId) ? UILocation.BC_DISCO2_FAVOURITES : UILocation.BC_OTHERS_FAVORITES;
    }

    @Override
    public short getPresentMode() {
        // A non-ok request id shows the loading view, and the callback later hides it after
        // checking the same id.
        short reqId = friendsProvider.get().requestFavorites(userId, favoritesCallback);

        if (!friendsProvider.get().isOkCode(reqId)) {
            showLoading();
        }

        return reqId;
    }

    @Override
    public int getEmptyViewLayoutId() {
        return R.layout.social_discover2_favorites_empty_view;
    }

    @Override
    public Source getContactDetailPayloadSource() {
        // The payload source depends on isProfileLoaded, in the same way as getLocation.
        return isProfileLoaded(userId) ? Source.FROM_DISCOVERY_FAVORITES : Source.FROM_OTHERS_FAVORITES_LIST;
    }
    
    @Override
    public AddFavoriteCTASource getAddFavoriteCtaSource() {
        // The same CTA source is used for both the own and others' lists, unlike the other
        // isProfileLoaded getters here.
        return AddFavoriteCTASource.AddFavoriteCTASource_OthersFavorites;
    }
    
    @Override
    public int getFavoriteCount(Profile profile) {
        // For this list the relevant count is favoritingCount, rather than the follower count used
        // by the followers screen.
        return profile.favoritingCount();
    }

    @Override
    protected void openContactDetails(String accountId) {

        // The favorites profile-page event is logged only when isProfileLoaded(userId) is true;
        // for other profiles, contact details open without logging.
        if (isProfileLoaded(userId)) {
            discoveryService.get().getBIEventsLogger().viewProfilePage(accountId, DiscoveryBIEventsLogger.ViewProfilePageSource.ViewProfilePageSource_Favorites);
        }

        // The base class opens the contact details in both cases, after any logging.
        super.openContactDetails(accountId);
    }
}
