/*
 * View holder for a discovered user's profile card, binding a DiscoveryProfileCard to a
 * ProfileDetailCard view and reacting to its favorite, accept and reject notifications through an
 * inner listener set on every bind. Showing an unlocked card locks its view and calls
 * skipCandidate; hiding it refreshes the favorited mark from FollowManager. The favorite action
 * either hands the host an unfollow dialog for an already followed user, or adds the user as a
 * favorite and maps the result code to an empty state, a toast or nothing.
 */
package com.prisatro.app.social.discover.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.DiscoveryCardListener;
import com.prisatro.app.social.discover.DiscoveryCardViewHolder;
import com.prisatro.app.social.discover.ProfileDetailCard;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.AppIndexUtil;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DwellTimeTracker;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

public class ProfileCard extends DiscoveryCardViewHolder<ProfileDetailCard> {
    public static final CardFactory<? extends DiscoveryCardViewHolder> FACTORY = new CardFactory() {
        @Override
        public DiscoveryCardViewHolder create(Context context, CardHost controller, ViewGroup parent) {
            return new ProfileCard(context, controller);
        }
    };

    /**
     * Kept for the toast in the favorite flow and set to null in onDestroy.
     */
    private Context mContext;
    /**
     * Set by bindCard; getUserId, getCompId and the listener read it, so they need a bound card.
     */
    private DiscoveryProfileCard profileCard;

    public interface ProfileCardCallbacks {
        void onProfileViewed(String userId);
        void onProfileShown(Profile profile, boolean isLocked);
    }

    private ProfileCard(Context context, CardHost listener) {
        super(new ProfileDetailCard(context), DiscoveryCard.Type.PROFILE, listener);
        mContext = context;
    }

    @Override
    public void onCardHidden() {
        // Syncs the favorite mark with FollowManager each time the card is hidden.
        getContentView().setFavorited(FollowManager.create().isFollowedBy(getUserId()));
    }

    public String getUserId() {
        return profileCard.profile().userId();
    }

    public String getCompId() {
        return profileCard.compId();
    }

    @Override
    public void bindCard(DiscoveryCard card) {
        super.bindCard(card);

        profileCard = DiscoveryProfileCard.cast(card);
        TangoUtils.assertOnlyWhenNonProduction(profileCard != null, "card could not be cast to DiscoveryProfileCard.");

        ProfileDetailCard contentView = getContentView();
        // A new listener per bind; it reads profileCard from this holder, so it acts on the
        // current card.
        contentView.setController(new ProfileCardListener());

        final String compId = profileCard.compId();
        Log.i("ProfileCardHolder", "bind holder=" + this + " to compId=" + compId);
        contentView.bind(profileCard.profile(), compId);
        AppIndexUtil.indexProfileIfEnabled(profileCard.profile());

        contentView.setFavorited(FollowManager.create().isFollowedBy(getUserId()));
    }

    @Override
    public void onCardShown() {
        // The lock guards the skip: only the first showing of an unlocked card calls
        // skipCandidate, and a rejected card, already locked, is never skipped.
        if (getContentView().isLocked()) {
            // already locked: nothing to do
            return;
        } else {
            getContentView().lock();

            profileCard.skipCandidate(AppServices.getInstance().getDiscovery2Service());
        }
    }

    @Override
    public void onAttached(ViewGroup container, DiscoveryCardViewHolder previous) {
        super.onAttached(container, previous);
        // Forwards the attach to the view as its onCardShown, separate from this holder's
        // onCardShown.
        getContentView().onCardShown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext = null;
    }

    /*
     * Handler for notifications from the ProfileDetailCard view
     */
    private class ProfileCardListener implements DiscoveryCardListener {

        @Override
        public boolean shouldHandleCard(ProfileDetailCard profileCardView) {
            Log.d("ProfileCardHolder", "shouldAnimateAddToFavoriteButton() " + getListener().getProfileListener() + " " + profileCardView.isLocked());

            // Already followed: the host gets an unfollow dialog built from the full and given
            // display names, and false leaves the card unhandled.
            if (FollowManager.create().isFollowedBy(ProfileCard.this.getUserId())) {
                final String fullName = ProfileNames.getDisplayNameOrDefault(profileCard.profile(), true, true);
                final String givenName = ProfileNames.getDisplayNameOrDefault(profileCard.profile(), true, false);
                final String userId = profileCard.profile().userId();
                getListener().setCardListener(UnfollowDialogFragment.newInstance(fullName, givenName, userId));
                return false;
            }
            else {
                // Adds the card's user as a favorite, tagged with the add-to-favorites action and
                // an unknown contact source.
                DiscoveryResultCode result = FollowManager.create().addFavorite(
                        profileCard,
                        DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav,
                        ContactDetailPayload.Source.FROM_UNKNOWN,
                        30);

                Log.d("ProfileCardHolder", "mProfileCard.addToFavorites() %s : %s",
                        ProfileNames.getDisplayName(profileCard.profile()), result);

                // Only this success test decides the return value; the branches below just react
                // to the code.
                final boolean success = FollowManager.create().isSuccess(result);

                if (success) {
                    // A success code other than SUCCESS still returns true but also shows the
                    // empty state.
                    if (result != DiscoveryResultCode.SUCCESS) {
                        getListener().getNavigator().showEmptyState();
                    }
                } else if (result == DiscoveryResultCode.TOO_YOUNG) {
                    // TOO_YOUNG and NOT_ON_TOP both show the empty state and return false.
                    getListener().getNavigator().showEmptyState();
                } else if (result == DiscoveryResultCode.EXCEEDED_USAGE_LIMIT) {
                    // Usage limit: a long toast centered on screen, with no navigation change.
                    Toast toast = Toast.makeText(mContext, R.string.disco2_toast_daily_notifications_limit_reached, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (result == DiscoveryResultCode.NOT_ON_TOP) {
                    getListener().getNavigator().showEmptyState();
                } else {
                    TangoUtils.assertOnlyWhenNonProduction(false, "unknown DiscoveryResultCode returned "+result);
                }

                return success;
            }
        }

        @Override
        public void onCardAccepted(ProfileDetailCard profileView) {
            final String compId = profileCard.profile().userId();
            DwellTimeTracker dwellTimeTracker = AppServices.getInstance().getDiscovery2Service().dwellTimeTracker();
            // The dwell tracker must be tracking this card's user; the viewed mark is only set
            // when it is.
            final boolean tracked = TextUtils.equals(dwellTimeTracker.currentlyTrackedProfileID(), compId);

            TangoUtils.assertOnlyWhenNonProduction(tracked, "Currently tracked profile: " + dwellTimeTracker.currentlyTrackedProfileID() +
                    ", card's profile: " + compId);

            if (tracked) {
                dwellTimeTracker.markProfileViewed();
            }

            // The host is told the profile was viewed even when the tracker pointed elsewhere.
            getListener().getProfileListener().onProfileViewed(compId);
        }

        @Override
        public void onCardRejected(ProfileDetailCard profileView) {
            // Rejecting reports the profile as shown and locked, marks the view favorited and
            // locks it if needed, so a later onCardShown skips nothing.
            getListener().getProfileListener().onProfileShown(profileCard.profile(), true);
            getContentView().setFavorited(true);
            if (!profileView.isLocked()) {
                profileView.lock();
            }
        }
    }

}
