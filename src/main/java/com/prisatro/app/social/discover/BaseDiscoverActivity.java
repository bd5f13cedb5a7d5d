/*
 * Picks the account whose discovery screen is shown and loads its profile before any
 * profile-dependent work runs. The account comes from the intent extra "key_user_id" and falls
 * back to the signed-in account. runWhenLoaded runs an action at once when userProfile is already
 * set. Otherwise it requests the profile local-first and runs the action on the first callback.
 * onPostResume uses it to choose the view state from the favorite count and store a request id
 * from getPresentMode, and onPause uses it to hide the loading dialog and cancel the request with
 * that id.
 */
package com.prisatro.app.social.discover;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prisatro.app.R;
import com.prisatro.app.profile.ProfileTagRegistry;
import com.prisatro.app.social.discover.dialog.SorryDialog;
import com.prisatro.app.social.follow.FavoritesActivity;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.annotation.BreadcrumbSource;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestBuilder;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.corefacade.discovery.DiscoveryError;
import com.prisatro.corefacade.discovery.FavoriteList;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.util.Log;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseDiscoverActivity extends FavoritesActivity implements BreadcrumbSource {
    /**
     * Account shown on this screen; resolved once in onCreate and used for profile loading and
     * tagging.
     */
    protected String userId;
    /**
     * Stays null until findProfile returns a profile or the first profile callback in
     * runWhenLoaded stores one.
     */
    protected Profile userProfile;
    /**
     * Id passed to cancel in stopRequests; set in onPostResume or restoreRequest.
     */
    protected short requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // userId must be resolved before findProfile, which looks the profile up by it.
        userId = loadUserId();
        userProfile = findProfile(userId);
    }

    public abstract short getPresentMode();
    public abstract int getFavoriteCount(Profile profile);

    private void runLoadedAction() {
        getPresentMode();
    }

    @Override
    protected void onDataChanged() {
        // The action runs only once userProfile is available, either at once or after the profile
        // request answers.
        runWhenLoaded(this::runLoadedAction);
    }

    /**
     * Each call made while userProfile is null starts its own request with its own flag. Two calls
     * before the profile arrives therefore send two requests, and each runs only its own runnable.
     */
    private void runWhenLoaded(Runnable runnable) {
        if (userProfile != null) {
            runnable.run();
        } else {
            // The flag lets only the first listener call for this request store the profile and
            // run the action; later calls for the same request are ignored.
            AtomicBoolean loaded = new AtomicBoolean(false);
            ProfileRequestBuilder.forAccountId(userId)
                    .setDataLevel(2)
                    .setProfileListener((profile, ok) -> onProfileLoaded(loaded, runnable, profile, ok))
                    .withRequestTag(ListenerHolder.from(this))
                    .executeLocalFirst();
        }
    }

    /**
     * The profile is stored before the runnable runs, because the runnables read userProfile. The
     * ok flag is not checked.
     */
    private void onProfileLoaded(AtomicBoolean loaded, Runnable runnable, Profile profile, boolean ok) {
        if (!loaded.get()) {
            this.userProfile = profile;
            runnable.run();
            loaded.set(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(getTag(), "onResume");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        runWhenLoaded(new Runnable() {
            @Override
            public void run() {
                // The profile may arrive after the activity has left the post-resumed state, so
                // the work is dropped in that case.
                if (!isPostResumed()) {
                    return;
                }

                // A count of 0 gives view state 0, and any other count, for example 3, gives view
                // state 1.
                boolean isFavoriteEmpty = getFavoriteCount(userProfile) == 0;
                setViewState(!isFavoriteEmpty ? 1 : 0);
                requestId = getPresentMode();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(getTag(), "onPause()");
        // Cancelling is deferred like the resume work, so if the profile is still loading,
        // stopRequests runs when it arrives.
        runWhenLoaded(new Runnable() {
            @Override
            public void run() {
                stopRequests();
            }
        });
    }

    private String getTag() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns the own account id when there are no extras, and also when the extras lack
     * "key_user_id", through the getString default.
     */
    private String loadUserId() {
        Bundle arg = getIntent().getExtras();
        final String ownId = getOwnAccountId();
        if (arg == null) {
            return ownId;
        } else {
            return arg.getString("key_user_id", ownId);
        }
    }

    private String getOwnAccountId() {
        return ProfileManager.getInstance().getAccountId();
    }

    protected void restoreRequest() {
        requestId = friendsProvider.get().getOkCode();
    }

    /**
     * The loading dialog is hidden before the request with the stored requestId is cancelled.
     */
    private void stopRequests() {
        hideLoading();
        friendsProvider.get().cancel(requestId);
    }

    protected void showLoading() {
        FragmentManager manager = getSupportFragmentManager();
        // The dialog is only shown when a fragment manager is present.
        if (manager != null) {
            String message = getString(R.string.loading_text);
            DiscoveryDialogFragment.showDialog(manager, message);
        }
    }

    protected void hideLoading() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager != null) {
            DiscoveryDialogFragment.dismissDialog(manager);
        }
    }

    protected void onFavoritesLoaded(final FavoriteList favorites) {
        // The list is a live view over favorites: get reads the account id from the current
        // element on each call, and nothing is copied.
        final List<String> accountIds = new AbstractList<String>() {
            @Override
            public String get(int index) {
                return favorites.get(index).getAccountId();
            }

            @Override
            public int size() {
                //noinspection ConstantConditions
                return favorites != null ? (int) favorites.size() : 0;
            }
        };

        showFavorites(accountIds);

        // Tag this account when the loaded favorites count differs from the profile's count
        if (accountIds.size() != getFavoriteCount(userProfile)) {
            ProfileTagRegistry.addTag(userId);
        }
    }

    protected void onFavoritesFailed(DiscoveryError error) {
        // On failure the list shown is null rather than empty.
        showFavorites(null);
    }

    protected boolean isTooYoung(final int requests, final long favorites) {
        // True only when userId's profile is not loaded, requests is non-zero and favorites is 0;
        // for example (3, 0) with no loaded profile gives true, and (0, 0) gives false.
        return !isProfileLoaded(userId) && requests != 0 && favorites == 0;
    }

    protected void openProfileDetails() {
        SorryDialog.show(this, ProfileNames.getDisplayNameOrDefault(userProfile, true, false));
    }
}
