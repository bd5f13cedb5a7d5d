/*
 * Hosts the discovery card stack and ties it to the discovery service, dwell-time tracking and
 * engagement dialogs. onCreateView reads the present mode from the arguments. PROFILE gets a
 * DiscoveryCardAdapter2, and FUN_POST gets a ProfileCardViewFactory and sets funPostMode, so that
 * onResume and onPause also run onResumeCustom2 and onPauseCustom2. CardListener turns stack
 * events into adapter pops, blur changes and dwell-time logging as the top card changes. Pausing
 * posts refreshRunnable for 500 ms later. Resuming cancels it or resumes what it paused, then
 * recycles cards, refreshes and counts favorites. The inner classes give cards their navigation,
 * profile and birthday callbacks, and route activity results with request code 5 to the
 * viewed-profile dialog.
 */
package com.prisatro.app.social.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.net.ConnectivityManagerCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.home.navigation.fragment.HomeDiscoveryFragment;
import com.prisatro.app.settings.DialogHelperActivity;
import com.prisatro.app.social.DateParser;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.social.discover.dialog.AddToFavoriteDialog;
import com.prisatro.app.social.discover.dialog.MutualFavoriteDialog;
import com.prisatro.app.social.discover.model.DiscoverNavigator;
import com.prisatro.app.social.discover.holder.BirthdayListener;
import com.prisatro.app.social.discover.holder.CardHost;
import com.prisatro.app.social.discover.holder.ProfileCard;
import com.prisatro.app.social.discover.holder.card.WelcomeCard;
import com.prisatro.app.social.discover.widget.DiscoBlurredContainer;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.widget.BirthdayPickerFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.activity.ActivityLifeCycleListener;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.controller.EngagementHandler.EngagementType;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryCard;
import com.prisatro.corefacade.discovery.DiscoveryError;
import com.prisatro.corefacade.discovery.DiscoveryService;
import com.prisatro.corefacade.discovery.DiscoverySettings;
import com.prisatro.corefacade.discovery.DwellTimeTracker;
import com.prisatro.corefacade.discovery.FavoritesManager;
import com.prisatro.corefacade.discovery.OnCountFavoritesDelegate;
import com.prisatro.corefacade.social.DiscoverySource;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import me.tango.android.widget.TangoCards;

public class DiscoverCardFragment extends Fragment implements HomeDiscoveryFragment.DiscoveryViewController, DiscoveryCardAdapter.CardsListener, BirthdayPickerFragment.ResultProvider {

    private static final String TAG = "DiscoverCardFragment";

    private static final String KEY_FRAGMENT_ARGUMENT_PRESENT_MODE = "PRESENT_MODE";
    /**
     * One handler is shared by every instance. It is created at class initialization with the
     * looper of that thread.
     */
    private static Handler handler = new Handler();
    private TangoCards cardsView;
    @Nullable
    private DiscoveryCardAdapter cardsAdapter;
    /**
     * Last skipped card that is swipeable. It is cleared on reset or when topChanged pops it, and
     * onDestroyView pops it from the adapter if it is still on top.
     */
    private DiscoveryCardViewHolder swipedCard;
    private DiscoBlurredContainer blurredContainer;
    /**
     * Set only in onCreateView for FUN_POST mode; it is not set back to false.
     */
    private boolean funPostMode;
    private FavoritesManager favoritesManager;
    /**
     * Records each card shown through skipCard and decides in wiggleTopCard whether the top card
     * gets a wiggle.
     */
    private WiggleFlowTracker dismissedProfiles = new WiggleFlowTracker();
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Set by refreshRunnable after it pauses card content; read and cleared in onResumeCustom2,
     * which resumes that content.
     */
    private boolean refreshPending = false;
    /**
     * Set when trackEngagement reports a dialog shown, and cleared at the start of
     * onResumeCustom2; while set, refreshRunnable does nothing.
     */
    private boolean dialogShown = false;
    /**
     * Set when a profile result with request code 5 arrives while the fragment is not resumed, so
     * the dialog appears on the next onResumeCustom2.
     */
    private boolean viewedProfilePending = false;

    /**
     * Refresh is skipped while an engagement dialog from this fragment is up, or while a
     * DialogHelperActivity is in front. This leaves card content as it is behind dialogs.
     */
    private boolean shouldSkipRefresh() {
        return dialogShown || MainApplication.getInstance().getActiveActivity() instanceof DialogHelperActivity;
    }

    /**
     * Posted 500 ms after onPauseCustom2. It pauses card content and sets refreshPending, so the
     * next onResumeCustom2 resumes that content again before recycling the cards.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldSkipRefresh()) {
                return;
            }

            CardIterator cardIterator = new CardIterator(cardsView);
            while (cardIterator.hasNext()) {
                cardIterator.nextCard().pauseContent();
            }

            refreshPending = true;
        }
    };

    /**
     * Calls onCardHidden on every card in the stack. It runs once directly in onCreateView, then
     * on each FollowManager notification until onDestroyView removes it.
     */
    private Observer profileObserver = new Observer() {
        @Override
        public void update(Observable arg0, Object arg1) {
            TangoUtils.assertInNonProduction(cardsView != null);
            // This also covers an update that arrives after onDestroyView has cleared cardsView.
            if (cardsView == null) {
                return;
            }

            CardIterator iterator = new CardIterator(cardsView);
            while (iterator.hasNext()) {
                iterator.nextCard().onCardHidden();
            }
        }
    };

    private FragmentCardActions cardActions = new FragmentCardActions();
    private ProfileCard.ProfileCardCallbacks profileActions = new ProfileCallbacks();
    private BirthdayListener dateActions = new DatePickerListener();
    @Nullable
    private ActivityResultListener activityResultListener;

    @NonNull
    private final CardsCallbacks adapterCallbacks = new CardsCallbacks();
    @NonNull
    private final DiscoveryService discoveryService = AppServices.getInstance().getDiscovery2Service();


    public static DiscoverCardFragment newInstance(@NonNull DiscoverySettings.PresentMode mode) {
        DiscoverCardFragment frag = new DiscoverCardFragment();
        Bundle args = new Bundle();
        // The mode is stored as its native long value; onCreateView maps it back, treating any
        // value other than FUN_POST as PROFILE.
        args.putLong(KEY_FRAGMENT_ARGUMENT_PRESENT_MODE, mode.swigValue());
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onResumeCustom2() {
        // Clearing this first lets a refresh run again after an engagement dialog from this
        // fragment.
        dialogShown = false;
        DwellTimeTracker dwellTimeTracker = discoveryService.dwellTimeTracker();
        dwellTimeTracker.resume();

        // New cards are requested before the existing holders are recycled below.
        refreshCards();

        // If refreshRunnable already ran, refreshPending is true and the content it paused is
        // resumed again below. If it has not run yet, removing it here keeps it from firing while
        // resumed.
        handler.removeCallbacks(refreshRunnable);
        CardIterator iterator = new CardIterator(cardsView);
        while (iterator.hasNext()) {
            DiscoveryCardViewHolder holder = iterator.nextCard();
            if (refreshPending) {
                holder.resumeContent();
            }
            holder.onRecycle();
        }

        // Cleared only after the loop, so every card in the stack sees the same value.
        if (refreshPending) {
            refreshPending = false;
        }

        // Wiggles the top card again, because dismissedProfiles may now allow it.
        wiggleTopCard();

        if (viewedProfilePending) {
            viewedProfilePending = false;
            showProfileViewed();
        }

        // The shared delegate logs the resulting count.
        favoritesManager.countFavorites(favoritesDelegate);
    }

    @Override
    public void onPauseCustom2() {
        // Each card is detached, and the dwell time so far is logged before the tracker pauses.
        // This way the interval up to the pause is recorded.
        CardIterator cardIterator = new CardIterator(cardsView);

        while (cardIterator.hasNext()) {
            cardIterator.nextCard().onDetach();
        }

        DwellTimeTracker dwellTimeTracker = discoveryService.dwellTimeTracker();
        logDwellTime(dwellTimeTracker);
        dwellTimeTracker.pause();
        // Returning within 500 ms lets onResumeCustom2 remove the callback before it pauses any
        // card content.
        handler.postDelayed(refreshRunnable, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so each resume/pause pair matches and the
        // receiver is never registered twice.
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        if (cardsAdapter != null) {
            cardsAdapter.onResume();
        }

        if (funPostMode) {
            onResumeCustom2();
        }
    }

    @Override
    public void onPause() {
        // Runs in the reverse order of onResume: the custom pause comes before the adapter pause,
        // and unregistering comes last.
        if (funPostMode) {
            onPauseCustom2();
        }

        if (cardsAdapter != null) {
            cardsAdapter.onPause();
        }

        getActivity().unregisterReceiver(connectivityReceiver);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FollowManager.create().removeObserver(profileObserver);

        CardIterator iterator = new CardIterator(cardsView);
        while (iterator.hasNext()) {
            iterator.nextCard().onDestroy();
        }

        cardsView.setCardListener(null);
        cardsView.setAdapter(null);
        cardsView = null;

        // Drop the swiped card from the adapter if it is still on top.
        if (swipedCard != null && cardsAdapter != null) {
            DiscoveryCard topCard = cardsAdapter.getCurrentCard();
            if (DiscoveryCard.areEqual(swipedCard.getCard(), topCard)) {
                cardsAdapter.pop();
            }
        }

        swipedCard = null;

        cardsAdapter = null;

        // Removing the pending callback keeps refreshRunnable from iterating cards after the view
        // is gone.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView");
        Bundle args = getArguments();
        // Missing arguments fall back to PROFILE, as does any stored value other than FUN_POST.
        DiscoverySettings.PresentMode mode = DiscoverySettings.PresentMode.PROFILE;

        if (args != null) {
            long nativeValue = args.getLong(KEY_FRAGMENT_ARGUMENT_PRESENT_MODE);
            if (DiscoverySettings.PresentMode.FUN_POST.swigValue() == nativeValue) {
                mode = DiscoverySettings.PresentMode.FUN_POST;
            }
        }

        // The service is switched, and forced to refresh, only when its mode differs. Re-creating
        // the view in the same mode triggers no refresh.
        if (discoveryService.getSettings().getPresentMode() != mode) {
            discoveryService.getSettings().setPresentMode(mode);
            discoveryService.refresh(true);
        }

        favoritesManager = discoveryService.getFavoritesManager();
        // The delegate is static, so it is created once and shared by every instance, keeping the
        // logger of the service that was current then.
        if (favoritesDelegate == null) {
            favoritesDelegate = new FavoritesCountDelegate(discoveryService);
        }

        if (mode == DiscoverySettings.PresentMode.PROFILE) {
            cardsAdapter = new DiscoveryCardAdapter2(adapterCallbacks);
        } else {
            funPostMode = true;
            cardsAdapter = new ProfileCardViewFactory(adapterCallbacks);
        }

        cardsAdapter.setListener3(this);

        final View rootView = inflater.inflate(R.layout.discover_cards_fragment_layout, container, false);
        cardsView = (TangoCards) rootView.findViewById(R.id.tango_card_view);
        blurredContainer = (DiscoBlurredContainer) rootView.findViewById(R.id.disco2_blur_container);
        cardsView.setCardListener(new CardListener());
        cardsView.setAdapter(cardsAdapter);

        // Calls the observer once so every card starts with onCardHidden before later
        // notifications.
        profileObserver.update(null, null);
        FollowManager.create().addObserver(profileObserver);

        BaseActivity hostActivity = TangoUtils.findHostOptional(this, BaseActivity.class);
        // The null check lets each fragment instance register the listener with its host only
        // once, even when the view is recreated.
        if (hostActivity != null && activityResultListener == null) {
            activityResultListener = new ActivityResultListener();
            hostActivity.addActivityLifeCycleListener(activityResultListener);
        }

        return rootView;
    }

    private void endCards() {
        cardsView.end();
    }

    /**
     * The top layer gets 1 - |progress|. For example, a drag progress of 0.3 or -0.3 gives alpha
     * 0.7, and 0 gives 1.
     */
    private void setBlurAlpha(float alpha) {
        blurredContainer.setTopLayerAlpha(1.0f - Math.abs(alpha));
    }

    @Override
    public BirthdayPickerFragment.DateResultListener getResultListener() {
        // A fresh delegate is returned each time; it forwards to whatever card is on top when the
        // result arrives.
        return new ViewHolderDelegate();
    }

    @Override
    public void onCardsLoaded(@NonNull List<DiscoveryCard> cards) {
        blurredContainer.setCards(cards);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final NetworkInfo networkInfo = ConnectivityManagerCompat.getNetworkInfoFromBroadcast(
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                    intent);

            // Refreshes only while resumed and only when the broadcast reports a connected
            // network.
            if (isResumed() && networkInfo != null && networkInfo.isConnected()) {
                refreshCards();
            }
        }
    }

    /**
     * When the engagement handler shows something, dialogShown makes refreshRunnable do nothing
     * until the next onResumeCustom2.
     */
    private void trackEngagement(EngagementType viewedProfile) {
        if (MainApplication.getInstance().getActivityFactory().getCallConfig().handle(getActivity(), viewedProfile)) {
            dialogShown = true;
        }
    }

    private void showProfileViewed() {
        trackEngagement(EngagementType.VIEWED_PROFILE);
    }

    private class DatePickerListener implements BirthdayListener {
        @Override
        public void submitBirthday(DateParser.SimpleDate birthday) {
            // Shows the picker as a child fragment; its result comes back through
            // getResultListener and ViewHolderDelegate.
            BirthdayPickerFragment.newInstance(birthday.year, birthday.month, birthday.day, true, 1)
                    .show(getChildFragmentManager(), "datePicker");
        }
    }

    private class ViewHolderDelegate implements BirthdayPickerFragment.DateResultListener {
        @Nullable
        BirthdayPickerFragment.DateResultListener getTopDelegate() {
            // Only the card at index 0 is asked. If it does not handle dates, the result is
            // dropped.
            final TangoCards.ViewHolder top = cardsView.getViewHolderAt(0);
            boolean canDelegate = top != null && top instanceof BirthdayPickerFragment.DateResultListener;

            if (canDelegate) {
                return BirthdayPickerFragment.DateResultListener.class.cast(top);
            }

            return null;
        }

        @Override
        public void onDateSelected(DateParser.SimpleDate date) {
            BirthdayPickerFragment.DateResultListener delegate = getTopDelegate();
            if (delegate != null) {
                delegate.onDateSelected(date);
            }
        }

        @Override
        public void onCancelled() {
            BirthdayPickerFragment.DateResultListener delegate = getTopDelegate();
            if (delegate != null) {
                delegate.onCancelled();
            }
        }
    }

    private class CardsCallbacks implements CardHost {
        @Override
        public DiscoverNavigator getNavigator() {
            return cardActions;
        }

        @Override
        public ProfileCard.ProfileCardCallbacks getProfileListener() {
            return profileActions;
        }

        @Override
        public BirthdayListener getBirthdayListener() {
            return dateActions;
        }

        @Override
        public void dismissCard() {
            // Only a WelcomeCard on top is updated; for any other top card the call does nothing.
            final TangoCards.ViewHolder top = cardsView.getViewHolderAt(0);
            if (top instanceof WelcomeCard) {
                //noinspection ConstantConditions
                ((WelcomeCard) top).updateProfile();
            }
        }

        @Override
        public void setCardListener(UnfollowDialogFragment dialog) {
            // Shows the given dialog on the activity's fragment manager, tagged with its simple
            // class name.
            dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getSimpleName());
        }
    }

    private class FragmentCardActions implements DiscoverNavigator {

        @Override
        public void pop() {
            Log.d(TAG, "pop()");
            // Ends the stack through cardsView.end.
            endCards();
        }

        @Override
        public void setLoadingVisible(boolean visible) {
            if (cardsView != null) {
                // Swiping is allowed only when visible is true.
                cardsView.setDisallowSwipe(!visible);
            }
        }

        @Override
        public void setRefreshing(boolean visible) {
            // Interaction is allowed only when visible is true. Unlike setLoadingVisible, there is
            // no null check on cardsView.
            cardsView.setDisallowInteraction(!visible);
        }

        @Override
        public void showEmptyState() {
            if (cardsAdapter != null) {
                cardsAdapter.invalidate();
            }
        }
    }

    private class ProfileCallbacks implements ProfileCard.ProfileCardCallbacks {
        @Override
        public void onProfileShown(Profile profile, boolean initialFollow) {
            FragmentActivity activity = getActivity();

            if (activity == null) {
                return;
            }

            if (profile.discoverySource() == DiscoverySource.RSM) {
                MutualFavoriteDialog.show(activity, profile);

            } else if (initialFollow && !AddToFavoriteDialog.wasAddedToFavorites()) {
                AddToFavoriteDialog.show(activity, ProfileNames.getDisplayNameOrDefault(profile, true, false));
            }

            MainApplication.getInstance().getActivityFactory().getCallConfig()
                    .handle(getActivity(), EngagementType.PROFILE_FOLLOWED_PERSON);
        }

        @Override
        public void onProfileViewed(String accountId) {
            // The BI event is logged before the profile screen opens.
            discoveryService.getBIEventsLogger().viewProfilePage(accountId, DiscoveryBIEventsLogger.ViewProfilePageSource.ViewProfilePageSource_Swipees);
            // Request code 5 is handled in ActivityResultListener
            SocialUtils.openProfileForResult(getActivity(), accountId, ContactDetailPayload.Source.FROM_DISCOVERY_PROFILE_CARD, 5);
        }
    }

    private class ActivityResultListener implements ActivityLifeCycleListener {
        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request code 5, used in onProfileViewed, is handled.
            if (requestCode != 5) {
                return;
            }

            if (isResumed()) {
                showProfileViewed();
            } else {
                // Do the dialog later when resuming
                viewedProfilePending = true;
            }

        }

    }

    private class CardListener implements TangoCards.CardListener {

        /**
         * The holder may be null. Otherwise the card is marked shown, recorded in
         * dismissedProfiles, and kept as swipedCard only when it can be swiped.
         */
        public void skipCard(DiscoveryCardViewHolder holder) {
            Log.d(TAG, "onSkip: %s", holder != null ? DiscoveryCardAdapter2.cardTypeName(holder.getCard()) : "null");
            if (holder != null) {
                Log.d(TAG, "onSkip()");
                holder.onCardShown();
                dismissedProfiles.onCardShown(holder.getCard());
                if (holder.isSwipeable()) {
                    swipedCard = holder;
                }
            }
        }

        public void resetCard(DiscoveryCardViewHolder card) {
            swipedCard = null;
        }

        public void dragCard(DiscoveryCardViewHolder card, float progress) {
            setBlurAlpha(progress);
        }

        public void animateCard(DiscoveryCardViewHolder card, float progress) {
            setBlurAlpha(progress);
        }

        /**
         * For a swipeable old card, its card is popped from the adapter and the blur is reset to
         * fully opaque. The new card is attached and wiggled, and dwell tracking moves to it: for
         * the same profile id it resumes. For a different profile the old time is logged first and
         * a new interval starts, and for a non-profile card it is logged and invalidated. Moving
         * from one profile card to another also records a swipe engagement.
         */
        public void topChanged(DiscoveryCardViewHolder old, DiscoveryCardViewHolder current) {
            Log.d(TAG, "LocalCardsListener::onTopChanged(old = %s, new = %s)",
                    old == null ? "null" : DiscoveryCardAdapter2.cardTypeName(old.getCard()),
                    current == null ? "null" : DiscoveryCardAdapter2.cardTypeName(current.getCard()));

            TangoUtils.assertInNonProduction(cardsAdapter != null);
            // This also covers a top change after onDestroyView has cleared the adapter.
            if (cardsAdapter == null) {
                return;
            }


            if (old != null) {
                if (old.isSwipeable()) {
                    cardsAdapter.pop();
                    swipedCard = null;
                }

                blurredContainer.setTopLayerAlpha(1.0f);
            }

            if (current != null) {
                current.onAttached(cardsView, old);

                wiggleTopCard();

                DwellTimeTracker dwellTimeTracker = discoveryService.dwellTimeTracker();
                if (current instanceof ProfileCard) {
                    ProfileCard profileCard = (ProfileCard) current;
                    if (!TextUtils.equals(profileCard.getUserId(), dwellTimeTracker.currentlyTrackedProfileID())) {
                        logDwellTime(dwellTimeTracker);
                        dwellTimeTracker.startTrackingWithProfileID(profileCard.getUserId(), profileCard.getCompId());
                    } else {
                        dwellTimeTracker.resume();
                    }
                } else {
                    logDwellTime(dwellTimeTracker);
                    dwellTimeTracker.invalidate();
                }
            }

            if (current instanceof ProfileCard && old instanceof ProfileCard) {
                trackEngagement(EngagementType.DISCOVERY_SWIPED_CARD);
            }
        }

        public void swipePrevented(DiscoveryCardViewHolder card) {
        }

        @Override
        public void onDrag(TangoCards.ViewHolder card, float progress) {
            dragCard((DiscoveryCardViewHolder) card, progress);
        }

        @Override
        public void onReset(TangoCards.ViewHolder card) {
            resetCard((DiscoveryCardViewHolder) card);
        }

        @Override
        public void onSkip(TangoCards.ViewHolder card) {
            skipCard((DiscoveryCardViewHolder) card);
        }

        @Override
        public void onAnimate(TangoCards.ViewHolder card, float progress) {
            animateCard((DiscoveryCardViewHolder) card, progress);
        }

        @Override
        public void onTopChanged(TangoCards.ViewHolder oldTop, TangoCards.ViewHolder newTop) {
            topChanged((DiscoveryCardViewHolder) oldTop, (DiscoveryCardViewHolder) newTop);
        }

        @Override
        public void onSwipePrevented(TangoCards.ViewHolder card) {
            swipePrevented((DiscoveryCardViewHolder) card);
        }

    }

    /**
     * Wiggles only when there is an adapter and a current card, and only if dismissedProfiles
     * allows that card.
     */
    private void wiggleTopCard() {
        if (cardsAdapter == null) {
            return;
        }

        DiscoveryCard current = cardsAdapter.getCurrentCard();

        if (current != null && dismissedProfiles.shouldShowCard(current)) {
            cardsView.wiggle(300, 500, 5, 0, 0, null);
        }
    }

    /**
     * With no adapter, nothing happens. A too-young user invalidates the adapter, and otherwise
     * the service refreshes without force, only when the adapter has no pending cards.
     */
    private void refreshCards() {
        final DiscoveryService service = discoveryService;
        if (cardsAdapter != null) {
            if (service.isUserTooYoung()) {
                cardsAdapter.invalidate();
            } else if (!cardsAdapter.hasPendingCards()) {
                service.refresh(false);
            }
        }
    }

    /**
     * Logs only while the tracker is valid: the tracked profile and comp ids, with the time since
     * the last interruption.
     */
    private void logDwellTime(@NonNull DwellTimeTracker dwellTimeTracker) {
        if (dwellTimeTracker.isValid()) {
            discoveryService.getBIEventsLogger().dwellTime(dwellTimeTracker.currentlyTrackedProfileID(),
                    dwellTimeTracker.currentlyTrackedCompID(),
                    dwellTimeTracker.dwellTimeMillisSinceLastInterruption());
        }
    }

    @Override
    public void onUserLocationChanged() {
        refreshCards();
    }

    @Nullable
    private static OnCountFavoritesDelegate favoritesDelegate;

    private static final class FavoritesCountDelegate extends OnCountFavoritesDelegate {
        private final DiscoveryBIEventsLogger logger;

        FavoritesCountDelegate(@NonNull DiscoveryService service) {
            logger = service.getBIEventsLogger();
        }

        @Override
        public void onSuccess(short okCode, long count) {
            logger.discoveryTab(count);
        }

        @Override
        public void onFailure(short errCode, DiscoveryError error) {

        }
    }
}
