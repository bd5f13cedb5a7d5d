/*
 * Card adapter that builds view holders for PROFILE discovery cards and hands every other view
 * type to DiscoveryCardAdapter2. Each holder wraps a FunPostCardView, binds the card's profile
 * into it, drives its playback from the holder lifecycle callbacks, and logs BI events through the
 * discovery service's logger. The view reports clicks and follow requests back to the holder. The
 * holder then updates dwell-time tracking, follows through FollowManager and forwards navigation
 * to the CardHost listener. The moments.button.followandopen config value is read once per factory
 * and copied into each holder.
 */
package com.prisatro.app.social.discover;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.cards.FunPostCardView;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.AppIndexUtil;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryProfileCard;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DwellTimeTracker;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;

import me.tango.android.widget.TangoCards;

final class ProfileCardViewFactory extends DiscoveryCardAdapter2 {

    private final boolean followAndOpenEnabled;

    @Override
    public TangoCards.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Routes the TangoCards entry point through createHolder so the PROFILE check below
        // applies.
        return createHolder(parent, viewType);
    }

    ProfileCardViewFactory(@NonNull CardHost listener) {
        super(listener);
        // A missing config key defaults to true.
        followAndOpenEnabled = AppServices.getInstance().getConfigService()
                .getConfiguratorParamAsBool("moments.button.followandopen", true);
    }

    @Override
    public DiscoveryCardViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is compared with the integer value of the PROFILE enum, so every other type
        // falls through to the base adapter.
        if (viewType == DiscoveryCard.Type.PROFILE.swigValue()) {
            return new ProfileCardViewHolder(parent.getContext(), parent, discoverListener, followAndOpenEnabled);
        } else {
            return super.createHolder(parent, viewType);
        }
    }

    private static final class ProfileCardViewHolder extends DiscoveryCardViewHolder<FunPostCardView> implements FunPostCardView.Listener {
        @NonNull
        private final Context mContext;
        @NonNull
        private final DiscoveryService discoveryService;
        @NonNull
        private final DiscoveryBIEventsLogger biEventsLogger;
        /**
         * Set by bindCard, and every other callback dereferences it, so bindCard must run before
         * them.
         */
        private DiscoveryProfileCard profileCard;
        private final boolean followAndOpen;

        ProfileCardViewHolder(@NonNull Context context, @NonNull ViewGroup parent, @NonNull CardHost listener, boolean followAndOpen) {
            super(FunPostCardView.create(context, parent), DiscoveryCard.Type.PROFILE, listener);
            mContext = context;
            // The view's listener is this holder, so onCardClicked and canFollow below receive its
            // taps.
            getContentView().setListener(this);
            discoveryService = AppServices.getInstance().getDiscovery2Service();
            biEventsLogger = discoveryService.getBIEventsLogger();
            this.followAndOpen = followAndOpen;
        }

        @Override
        public void bindCard(DiscoveryCard card) {
            super.bindCard(card);
            // cast converts the generic card to a profile card; the bound profile is also passed
            // to app indexing when that is enabled.
            profileCard = DiscoveryProfileCard.cast(card);
            final Profile profile = profileCard.profile();
            getContentView().bindProfile(profile);
            AppIndexUtil.indexProfileIfEnabled(profile);
        }

        @Override
        public void onCardShown() {
            super.onCardShown();
            // Showing the card releases the content view and passes the discovery service to
            // skipCandidate on this card.
            getContentView().release();
            profileCard.skipCandidate(discoveryService);
        }

        @Override
        public void onAttached(ViewGroup parent, DiscoveryCardViewHolder reference) {
            super.onAttached(parent, reference);
            getContentView().play();
            // Each attach starts playback and logs a profile-shown event with the user id, the
            // card's compId and the FunPosts context module.
            biEventsLogger.profileCardShown(
                profileCard.profile().userId(),
                profileCard.compId(),
                DiscoveryBIEventsLogger.ProfileContextModule.ProfileContextModule_FunPosts.swigValue());
        }

        @Override
        public void onCardHidden() {
            final Profile profile = profileCard.profile();
            // When the card is hidden, the follow state shown on the view is refreshed from
            // FollowManager.
            final boolean followed = FollowManager.create().isFollowedBy(profile.userId());
            getContentView().setFollowed(followed);
        }

        @Override
        public void onRecycle() {
            // Recycling resumes the content view and detaching pauses it.
            getContentView().onResume();
        }

        @Override
        public void onDetach() {
            getContentView().onPause();
        }

        //////////////////////////////////////////////////////////////////////
        // FunPostCardView.Listener implementation

        @Override
        public void onCardClicked() {
            final String profileId = profileCard.profile().userId();
            final DwellTimeTracker dwellTimeTracker = discoveryService.dwellTimeTracker();
            // The profile is marked viewed only if the dwell tracker is tracking this same profile
            // id; the profile is opened through the listener either way.
            if (TextUtils.equals(dwellTimeTracker.currentlyTrackedProfileID(), profileId)) {
                dwellTimeTracker.markProfileViewed();
            }
            getListener().getProfileListener().onProfileViewed(profileId);
        }

        /**
         * Returns true only when the follow succeeded. An already followed profile instead gets an
         * unfollow dialog set as the card listener, and the method returns false without opening
         * anything.
         */
        @Override
        public boolean canFollow() {
            final Profile profile = profileCard.profile();
            final String profileId = profile.userId();
            if (FollowManager.create().isFollowedBy(profileId)) {
                final String displayName = ProfileNames.getDisplayNameOrDefault(profile, true, true);
                final String displayShortName = ProfileNames.getDisplayNameOrDefault(profile, true, false);
                getListener().setCardListener(UnfollowDialogFragment.newInstance(displayName, displayShortName, profileId));
                return false;
            }
            // try to follow
            final DiscoveryResultCode result =
                    FollowManager.create().addFavorite(
                            profileCard,
                            DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_AddToFav,
                            ContactDetailPayload.Source.FROM_UNKNOWN,
                            30);
            // isSuccess can accept codes other than SUCCESS, and those still show the empty state.
            // Among failures, TOO_YOUNG and NOT_ON_TOP show the empty state, EXCEEDED_USAGE_LIMIT
            // shows a centered long toast, and any other code goes to failWithMessage.
            final boolean isSuccess = FollowManager.create().isSuccess(result);
            if (isSuccess) {
                if (result != DiscoveryResultCode.SUCCESS) {
                    getListener().getNavigator().showEmptyState();
                }
            } else if (result == DiscoveryResultCode.TOO_YOUNG) {
                getListener().getNavigator().showEmptyState();
            } else if (result == DiscoveryResultCode.EXCEEDED_USAGE_LIMIT) {
                final Toast toast = Toast.makeText(mContext, R.string.disco2_toast_daily_notifications_limit_reached, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (result == DiscoveryResultCode.NOT_ON_TOP) {
                getListener().getNavigator().showEmptyState();
            } else {
                TangoUtils.failWithMessage("Unknown DiscoveryResultCode returned " + result);
            }
            if (isSuccess) {
                // followed
                getListener().getProfileListener().onProfileShown(profileCard.profile(), false);
            }
            // With followAndOpen the profile opens after any follow attempt, successful or not.
            // For example, a TOO_YOUNG result shows the empty state, then opens the profile, and
            // canFollow returns false.
            if (followAndOpen) {
                final DwellTimeTracker dwellTimeTracker = discoveryService.dwellTimeTracker();
                if (TextUtils.equals(dwellTimeTracker.currentlyTrackedProfileID(), profileId)) {
                    dwellTimeTracker.markProfileViewed();
                }
                getListener().getProfileListener().onProfileViewed(profileId);
            }
            return isSuccess;
        }

        //////////////////////////////////////////////////////////////////////

    }

}
