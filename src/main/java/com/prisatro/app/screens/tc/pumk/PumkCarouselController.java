/*
 * Runs a horizontal carousel of recommended profiles. getView inflates the layout when no view is
 * passed in, then loads recommendations, rebuilds the adapter and chooses whether the loading
 * indicator or the pager is shown. A load takes either a mock list built from configuration or the
 * discover service's list. It shows that list at once, or shows an empty state on an error code,
 * or registers callbacks that fill the list later. needsRefresh and awaitingData block repeat
 * loads, and resetState, called from onResume and on data arrival, allows a new one. Page
 * selection logs views and swipes through the items stored in page tags, and the current page is
 * saved and restored.
 */
package com.prisatro.app.screens.tc.pumk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.BaseApplication;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social2.SocialCallbackHelper;
import com.prisatro.corefacade.social.DiscoverService;
import com.prisatro.corefacade.social.FriendRequestType;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.social.ProfileList;
import com.prisatro.corefacade.social.ProfileVec;
import com.prisatro.corefacade.social.SocialCallBackDataType;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class PumkCarouselController implements ViewPager.OnPageChangeListener {

    private Context mContext;
    private ViewPager viewPager;
    private View loadingView;
    /**
     * A negative value makes shouldShow return false whatever data is loaded.
     */
    private int engagementPosition;

    /**
     * The one list handed by reference to every adapter; updateVisibleProfiles clears and refills
     * it, and an updateAdapter call follows each time.
     */
    private final ArrayList<Profile> visibleProfiles = new ArrayList<Profile>();

    /**
     * Remembers users invited from a page, so their profiles stay visible after the service marks
     * them as outgoing requests.
     */
    private PumkItemView.InviteListener inviteListener = new PumkItemView.InviteListener() {
        @Override
        public void onInviteSent(Profile profile) {
            sentUserIds.add(profile.userId());
        }
    };
    private ListenerHolder requestTracker = new ListenerHolder();
    /**
     * True only while a discover request is outstanding; hasLoadedList stays false until a load
     * runs with the core initialized.
     */
    private boolean awaitingData = false;
    private boolean hasLoadedList = false;

    /**
     * restoredPosition applies once, on the first adapter build after a restore; previousPosition
     * of -1 means there is no page to log a swipe from.
     */
    private boolean restorePending = false;
    private int restoredPosition = 0;
    private int previousPosition = -1;

    private Set<String> sentUserIds = new TreeSet<String>();

    /**
     * Starts true so the first getView call triggers a load.
     */
    private boolean needsRefresh = true;

    public PumkCarouselController(@android.support.annotation.NonNull Context context, Bundle savedInstanceState) {
        this.mContext = context;
        loadEngagementPosition();
        if (savedInstanceState != null) {
            // Applied later by updateAdapter, since the pager does not exist until getView creates
            // it.
            setRestorePosition(savedInstanceState.getInt(KEY_ENGAGEMENT_PUMK_POSITION));
        }
    }

    public View getView(View convertView, ViewGroup parent) {

        View result = convertView;
        if (result == null) {
            result = createView(parent);
        }
        // loadRecommendations may already rebuild the adapter; the following updateAdapter then
        // rebuilds it with the current list either way.
        loadRecommendations();
        updateAdapter();
        updateViewsVisibility();

        return result;
    }

    /**
     * Validate visibility of views based on data and if it's being loaded or not
     */
    private void updateViewsVisibility() {

        if (viewPager == null) {
            return;    // still not ready to operate
        }

        // hideAll holds only when not awaiting, already loaded, and the adapter is missing or
        // empty; for example awaitingData false, hasLoadedList true and zero profiles hides both
        // views.
        boolean hideAll = !(awaitingData || !hasLoadedList || (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() >= 1));

        if (hideAll) {

            loadingView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

        } else if (!awaitingData && hasLoadedList) {

            loadingView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);

        } else {

            loadingView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the pager's layout space while the spinner shows, unlike GONE.
            viewPager.setVisibility(View.INVISIBLE);

        }
    }

    private View createView(ViewGroup parent) {

        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.engagement_carousel, parent, false);

        this.loadingView = view.findViewById(R.id.mayknow_loading_progress);
        this.viewPager = (ViewPager) view.findViewById(R.id.list);
        viewPager.setOnPageChangeListener(this);

        return view;
    }

    public void loadRecommendations() {

        // Skips while a request is in flight and after a load until resetState sets needsRefresh
        // again.
        if (awaitingData || !needsRefresh) {
            return;
        }

        if (!BaseApplication.getInstance().isCoreInitialized()) {
            // needsRefresh stays true here, so a later getView retries once the core is up.
            hasLoadedList = false;
            return;
        }

        hasLoadedList = true;

        final DiscoverService discoverService = AppServices.getInstance().getDiscoverService();


        final ProfileList profileList;

        // With mock.count 3 and mock.loading false, the list holds the ProfileManager profile
        // three times and is marked returned, so three pages show at once.
        if (AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.discover.people_you_may_know.mock.enabled", false)) {
            profileList = ProfileList.create(discoverService);
            final int mock_count = AppServices.getInstance().getConfigService().getConfiguratorParamAsInt("social.discover.people_you_may_know.mock.count", 0);
            for (int i = 0; i < mock_count; i++) {
                profileList.data().add(ProfileManager.getInstance().getProfile());
            }

            boolean mockLoading = AppServices.getInstance().getConfigService().getConfiguratorParamAsBool("social.discover.people_you_may_know.mock.loading", false);
            // With mock.loading true the list is marked sent and not returned, which leads to the
            // waiting branch below.
            profileList.setIsRequestSent(mockLoading);
            profileList.setIsDataReturned(!mockLoading);
        } else {
            profileList = discoverService.getRecommendedFriendsList();
        }

        // Cleared before branching so getView calls made while waiting do not request again.
        needsRefresh = false;

        if (profileList.isDataReturned()) {

            awaitingData = false;
            updateVisibleProfiles(profileList);
            updateAdapter();

        } else if (profileList.errorCode() != SocialCallBackDataType.ErrorCode.Success) {

            awaitingData = false;
            updateVisibleProfiles(null);
            updateAdapter();

        } else {

            // Empty list plus awaitingData keeps the spinner visible until a callback arrives.
            awaitingData = true;
            updateVisibleProfiles(null);
            updateAdapter();

            SocialCallbackHelper.requestAndDispatch(profileList.requestId(),
                new SocialCallbackHelper.SocialCallbackAdapter() {
                    @Override
                    public void onEmpty() {
                        awaitingData = false;
                        updateVisibleProfiles(null);
                        updateAdapter();
                    }

                    @Override
                    public void onData(SocialCallBackDataType payload) {
                        awaitingData = false;
                        updateVisibleProfiles(ProfileList.cast(payload, discoverService));
                        // Clears sent invites and allows a new load, so the next getView fetches
                        // the list again.
                        resetState();
                        updateAdapter();
                    }

                    @Override
                    public void onError(SocialCallBackDataType payload) {
                        awaitingData = false;
                        updateVisibleProfiles(null);
                        updateAdapter();
                    }
                }, requestTracker);
        }
    }

    @Override
    public void onPageSelected(int newPosition) {

        // Null when the page at this position has not been instantiated.
        final View view = TangoUtils.findViewByTag(viewPager, newPosition);
        if (view != null) {
            PumkItemView itemView = (PumkItemView) TangoUtils.getViewTagById(view, R.id.tag_social_post_controller);
            if (itemView != null) {
                itemView.logViewed(newPosition);
            }
        }

        // Swiping from page 0 to 2 logs a view for 2 and a swipe for 0; programmatic jumps clear
        // previousPosition first, so they log no swipe.
        if (previousPosition >= 0 && newPosition != previousPosition) {
            View prevView = TangoUtils.findViewByTag(viewPager, previousPosition);
            if (prevView != null) {
                PumkItemView itemView = (PumkItemView) TangoUtils.getViewTagById(prevView,  R.id.tag_social_post_controller);
                if (itemView != null) {
                    itemView.logSwiped(previousPosition);
                }
            }
        }
        setPreviousPosition(newPosition);
    }

    private void updateVisibleProfiles(ProfileList list) {

        visibleProfiles.clear();

        if (list != null) {
            final ProfileVec profileVec = list.constData();
            for (int i = 0; i < profileVec.size(); i++) {
                final Profile profile = profileVec.get(i);
                // Both an outgoing request and a failed outgoing one count as already invited.
                boolean isInvited = profile.friendRequestType() == FriendRequestType.OutRequest || profile.friendRequestType() == FriendRequestType.OutRequestFailed;
                // A profile invited from this carousel since the last reset stays visible instead
                // of disappearing.
                if (!isInvited || sentUserIds.contains(profile.userId())) {
                    visibleProfiles.add(profile);
                }
            }
        }
    }


    private void updateAdapter() {
        if (viewPager == null) {
            return;
        }

        final int position;

        if (restorePending) {
            position = restoredPosition;
            restorePending = false;
        } else {
            position = viewPager.getCurrentItem();
        }

        // A fresh adapter over the same list is installed instead of notifying the old one.
        final ProfilePagerAdapter adapter = new ProfilePagerAdapter(mContext, visibleProfiles);
        adapter.setInviteListener(inviteListener);
        viewPager.setAdapter(adapter);

        // When the item changes, setCurrentItem makes the pager call onPageSelected; otherwise it
        // is called directly so the shown page still logs a view.
        if (viewPager.getCurrentItem() != position) {
            clearPendingSwipe();
            viewPager.setCurrentItem(position);
        } else {
            onPageSelected(position);
        }

        updateViewsVisibility();
    }

    private int getCurrentPosition() {
        return (viewPager != null) ? viewPager.getCurrentItem() : 0;
    }

    private void setRestorePosition(int position) {
        restorePending = true;
        restoredPosition = position;
    }




    public boolean shouldShow() {
        // Shows while data is pending or any profile is visible, provided the engagement position
        // is not negative.
        return engagementPosition >= 0 && (awaitingData || !visibleProfiles.isEmpty());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}


    private static final String KEY_ENGAGEMENT_PUMK_POSITION = "KEY_ENGAGEMENT_PUMK_POSITION";


    /**
     * Allows a fresh load on the next getView and rereads the engagement position.
     */
    public void onResume() {
        resetState();
        loadEngagementPosition();
    }

    private void loadEngagementPosition() {
        engagementPosition = DiscoverService.getEngagementPUMKPosition();
    }

    private void resetState() {
        sentUserIds.clear();
        needsRefresh = true;
    }

    public void onSaveInstanceState(Bundle outState) {
        // Read back by the constructor from the same key.
        outState.putInt(KEY_ENGAGEMENT_PUMK_POSITION, getCurrentPosition());
    }

    public void scrollToStart() {
        if (viewPager != null) {
            // Clearing first keeps the jump to page 0 from being logged as a swipe.
            clearPendingSwipe();
            viewPager.setCurrentItem(0);
        }
    }

    private void clearPendingSwipe() {
        previousPosition = -1;
    }


    private void setPreviousPosition(int position) {
        previousPosition = position;
    }
}
