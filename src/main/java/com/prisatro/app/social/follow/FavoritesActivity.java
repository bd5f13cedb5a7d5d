/*
 * Base screen listing favorite accounts in a vertical RecyclerView, with an empty view, a
 * network-error view and an optional call-to-action button. Subclasses choose the empty layout and
 * event sources, feed account ids in through showFavorites and react through the hook methods. The
 * inner ItemActions answers the adapter's questions about each account using the injected follow
 * manager and profile factory. Follow-manager changes are observed only between onResume and
 * onPause and all funnel into onDataChanged.
 */
package com.prisatro.app.social.follow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.discover.cards.DiscoverCardError;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.stickers.store.StoreItemDivider;
import com.prisatro.app.util.Provider;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.InjectableActivity;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class FavoritesActivity extends InjectableActivity
        implements UnfollowDialogFragment.UnfollowListener {

    /**
     * Kept as a field so the same instance is passed to addObserver and removeObserver.
     */
    private Observer observer = (observable, o) -> onFriendsChanged(observable, o);

    protected View emptyView;

    protected RecyclerViewReportingVerticalFlings favoritesList;
    protected TextView ctaButton;
    protected DiscoverCardError networkErrorView;
    protected FavoritesAdapter adapter;
    private ItemActions actions;

    /**
     * Neither this nor friendsProvider is assigned in this class; FavoritesInjector writes both
     * fields.
     */
    protected ProfileRequestFactory contactManager;

    protected Provider<FollowManager> friendsProvider;

    private void onFriendsChanged(final Observable observable, final Object o) {
        onDataChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.social_discover2_favorites);

        actions = new ItemActions();
        adapter = new FavoritesAdapter(actions, this);

        favoritesList = (RecyclerViewReportingVerticalFlings) findViewById(R.id.disco2_favorites_grid);
        ctaButton = (TextView) findViewById(R.id.cta_button);
        ctaButton.setOnClickListener(view -> onCtaButtonClicked(view));

        // setLayoutResource has to come before inflate, which replaces the stub with the
        // subclass's empty layout and returns that layout.
        ViewStub emptyViewStub = (ViewStub) findViewById(R.id.disco2_favorites_empty_view_stub);
        emptyViewStub.setLayoutResource(getEmptyViewLayoutId());
        emptyView = emptyViewStub.inflate();

        networkErrorView = (DiscoverCardError) findViewById(R.id.disco2_favorites_network_error);
        networkErrorView.setText(R.string.disco2_favorites_followers_cant_load_list_check_your_network_connection);

        LinearLayoutManager viewLayoutManager = new LinearLayoutManager(favoritesList.getContext());

        favoritesList.setLayoutManager(viewLayoutManager);
        favoritesList.addItemDecoration(new StoreItemDivider(favoritesList.getContext(), R.drawable.disco2_followling_list_divider));
        favoritesList.setAdapter(adapter);
        // The adapter doubles as the fling listener, which lets it hold back full refreshes during
        // fast flings.
        favoritesList.setOnFlingListener(adapter);
    }

    private void onCtaButtonClicked(View view) {
        onCtaClicked();
    }

    protected void setCtaText(CharSequence text) {
        ctaButton.setText(text);
    }

    /**
     * Asks for data level 2 and treats a profile whose data has not been returned as absent, so
     * callers get null in both cases and skip the account.
     */
    protected Profile findProfile(String accountId) {
        Profile profile = contactManager.forAccountId(accountId).setDataLevel(2).getProfile();
        return (profile != null && profile.isDataReturned()) ? profile : null;
    }

    protected void openContactDetails(String accountId) {
        SocialUtils.openTangoProfile(this, accountId, getContactDetailPayloadSource());
    }

    /**
     * State 0 shows only the empty view, 1 the list and 2 the network error; any other value
     * leaves visibility unchanged. The CTA button appears only in state 1 and only with non-empty
     * text, so setCtaText must run before the state is set for the button to show.
     */
    protected void setViewState(int state) {
        switch (state) {
        case 0:
            emptyView.setVisibility(View.VISIBLE);
            favoritesList.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.GONE);
            ctaButton.setVisibility(View.GONE);
            break;
        case 1:
            emptyView.setVisibility(View.GONE);
            favoritesList.setVisibility(View.VISIBLE);
            networkErrorView.setVisibility(View.GONE);
            if (ctaButton.getText().length() > 0) {
                ctaButton.setVisibility(View.VISIBLE);
            } else {
                ctaButton.setVisibility(View.GONE);
            }
            break;
        case 2:
            emptyView.setVisibility(View.GONE);
            favoritesList.setVisibility(View.GONE);
            networkErrorView.setVisibility(View.VISIBLE);
            ctaButton.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so onDataChanged runs only while the screen is
        // in the foreground.
        friendsProvider.get().addObserver(observer);
    }

    @Override
    protected void onPause() {
        super.onPause();

        friendsProvider.get().removeObserver(observer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    /**
     * The isFinishing check turns a second back press or home tap into a no-op, so
     * onActivityFinished is reported once.
     */
    private void closeScreen() {
        if (!isFinishing()) {
            finish();

            TangoApplication.getInstance().onActivityFinished(this, false);
        }
    }

    protected boolean isProfileLoaded(String accountId) {
        return friendsProvider.get().isMyUser(accountId);
    }

    /**
     * null means the load failed and switches to the error view without touching the adapter. An
     * empty list shows the empty view but is still passed to the adapter, which clears any old
     * rows.
     */
    protected void showFavorites(@Nullable List<String> data) {
        if (data == null) {
            setViewState(2);
        } else {
            setViewState(!data.isEmpty() ? 1 : 0);
            adapter.setFavorites(data);
        }
    }

    public abstract int getEmptyViewLayoutId();

    public abstract DiscoveryBIEventsLogger.AddFavoriteCTASource getAddFavoriteCtaSource();

    public void onCtaClicked() {}
    public void onFavoriteAdded(String accountId) {}

    public abstract ContactDetailPayload.Source getContactDetailPayloadSource();

    protected void onDataChanged() {
    }

    @Override
    public void onUnfollowed(String accountId) {
    }

    /**
     * Callbacks for the adapter; each query goes to the current FollowManager from
     * friendsProvider, so answers reflect its state at bind or tap time.
     */
    private class ItemActions implements FavoritesAdapter.FavoriteActions {

        @Override
        public void onFollowButtonClicked(int pos, String name, String firstName) {
            // -1 is RecyclerView's no-position value for a holder not bound to a row; the size
            // check covers a list that was replaced since the tap.
            if (-1 == pos || pos >= adapter.getItemCount()) {
                return;
            }

            String accountId = adapter.getAccountId(pos);
            boolean isFollowing = friendsProvider.get().isFollowedBy(accountId);

            Profile profile = getProfile(accountId);
            if (profile == null) {
                return;
            }

            // If the account is not followed, it is added as a favorite with the subclass's
            // sources and 0, and then the onFavoriteAdded hook runs. If it is followed, a
            // confirmation dialog is shown instead of unfollowing directly.
            if (!isFollowing) {
                final ContactDetailPayload.Source source = getContactDetailPayloadSource();
                friendsProvider.get().addFavorite(profile, getAddFavoriteCtaSource(), source,0);
                onFavoriteAdded(accountId);
            } else {
                FragmentManager fm = getSupportFragmentManager();
                UnfollowDialogFragment.newInstance(name, firstName, accountId)
                        .show(fm, UnfollowDialogFragment.class.getSimpleName());
            }

        }

        @Override
        public boolean isFollowButtonVisible(String accountId) {
            // The button is hidden for accounts that isMyUser accepts.
            return !isProfileLoaded(accountId);
        }

        @Override
        public boolean isFollowing(String accountId) {
            return friendsProvider.get().isFollowedBy(accountId);
        }

        @Override
        public boolean isFollowButtonEnabled(String accountId) {
            // The enabled state depends on direction: an already-followed account is checked with
            // canUnfollowAccount, any other with canFollowAccount.
            if (friendsProvider.get().isFollowedBy(accountId)) {
                return friendsProvider.get().canUnfollowAccount(accountId);
            } else {
                return friendsProvider.get().canFollowAccount(accountId);
            }
        }

        @Override
        public Profile getProfile(String accountId) {
            return findProfile(accountId);
        }

        @Override
        public void onAvatarClicked(int position) {
            if (-1 == position || position >= adapter.getItemCount()) {
                return;
            }

            String accountId = adapter.getAccountId(position);
            // Taps on rows whose profile has not loaded yet are ignored.
            Profile profile = getProfile(accountId);
            if (profile == null) {
                return;
            }

            openContactDetails(accountId);
        }

    }

}
