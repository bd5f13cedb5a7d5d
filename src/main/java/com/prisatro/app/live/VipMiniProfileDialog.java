/*
 * Shows a small profile card for one account inside a dialog themed by VIP tier, with avatar,
 * name, gem count, follower count, a brief, a follow button and a relation-dependent report or
 * remove action. The host supplies a VipMiniProfileActions presenter in onAttach, and every user
 * action is forwarded to it with the account id from the arguments. Between onStart and onStop the
 * dialog observes the follow manager, and each start and each follow change re-requests the
 * profile. A successful result hides the loading indicator and fills the views; an error only
 * posts a shown notice to the presenter.
 */
package com.prisatro.app.live;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.profile.vip.fragment.BecomeVipFragment;
import com.prisatro.app.profile.vip.model.MyStatus;
import com.prisatro.app.profile.vip.model.VipCapability2;
import com.prisatro.app.profile.vip.model.VipStatus2;
import com.prisatro.app.profile.vip.service.VipService2;
import com.prisatro.app.social.discover.ProfileCardHelper;
import com.prisatro.app.social.discover.widget.GenderAvatarSmartImageView;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.util.Provider;
import com.prisatro.app.widget.FollowButtonController;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.social.profile.ProfileNames;
import com.prisatro.call_base.social.profile.ProfileRequestFactory;
import com.prisatro.corefacade.social.GetFlag;
import com.prisatro.corefacade.social.Profile;

import dagger.android.support.AndroidSupportInjection;

import java.util.Observable;
import java.util.Observer;

/**
 * VIP mini profile dialog showing a short profile of a user.
 */
public class VipMiniProfileDialog extends DialogFragment {

    public interface VipMiniProfileComponent {
        public VipMiniProfileActions getActions();
    }

    /**
     * Host-provided actions; every call passes the account id read from the arguments in onAttach.
     */
    public interface VipMiniProfileActions {
        void unfollowUser(String accountId);

        void followUser(String accountId);

        void openProfile(String accountId);

        void reportUser(String accountId);

        void removeViewer(String accountId);

        void dismissProfile(String accountId);

        boolean isAvatarClickable(String accountId);

        int getViewerRelation(String accountId);

        /**
         * Notify the presenter that the profile is shown successfully
         * @param accountId string account id of the displayed user
         */
        void onProfileShown(String accountId);
    }

    VipService2 vipService;
    private GenderAvatarSmartImageView avatarView;
    private TextView usernameView;
    private TextView gemsCountView;
    private TextView followersView;
    private TextView briefView;
    private FollowButtonController followButton;
    private Observer followObserver;
    private View loadingView;
    private ListenerHolder loadingHelper;
    protected VipMiniProfileActions presenter;
    private String accountId;
    /**
     * Package-private, like vipService and profileRetriever, so VipMiniProfileDialogInjector can
     * assign them during injection in onAttach.
     */
    Provider<FollowManager> followManager;
    ProfileRequestFactory profileRetriever;

    /**
     * Tiers with CUSTOM_PROFILE get a tier style; for example, GOLDEN maps to
     * VipProfileDialog_Gold, and a capable tier outside the three named ones gets the base
     * VipProfileDialog. Any tier without the capability gets the live dialog theme.
     */
    public static VipMiniProfileDialog newInstance(String accountId, VipStatus2 vipStatus2, boolean showVipBadge) {
        int themeId;
        if (VipCapability2.capableOf(vipStatus2, VipCapability2.CUSTOM_PROFILE)) {
            switch (vipStatus2) {
                case BRONZE:
                    themeId = R.style.VipProfileDialog_Bronze;
                    break;

                case SILVER:
                    themeId = R.style.VipProfileDialog_Silver;
                    break;

                case GOLDEN:
                    themeId = R.style.VipProfileDialog_Gold;
                    break;

                default:
                    themeId = R.style.VipProfileDialog;
                    break;
            }
        } else {
            themeId = R.style.Theme_Tango_Dialog_Live;
        }

        VipMiniProfileDialog dialog = new VipMiniProfileDialog();
        dialog.setStyle(STYLE_NO_TITLE, themeId);
        dialog.setArguments(buildArguments(accountId, showVipBadge));
        return dialog;
    }

    /**
     * showVipBadge is stored under the badgeClickable key, which onViewCreated reads to decide
     * whether the badge gets a click listener.
     */
    static Bundle buildArguments(String accountId, boolean showVipBadge) {
        Bundle b = new Bundle();
        b.putString("accountId", accountId);
        b.putBoolean("badgeClickable", showVipBadge);
        return b;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        VipMiniProfileComponent component = TangoUtils.findHostRequired(this, VipMiniProfileComponent.class);
        presenter = component.getActions();
        // Arguments must be present here; newInstance always sets them.
        accountId = getArguments().getString("accountId");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_vip_mini_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        // The holder is passed as the request tag in updateUI, tying profile requests to this
        // view.
        loadingHelper = ListenerHolder.fromView(view);
        TextView reportView = view.findViewById(R.id.report);
        View dismissButton = view.findViewById(R.id.dismiss_button);
        avatarView = view.findViewById(R.id.avatar);
        usernameView = view.findViewById(R.id.username);
        gemsCountView = view.findViewById(R.id.gems_count);
        followersView = view.findViewById(R.id.followers);
        followButton = new FollowButtonController(
                view.findViewById(R.id.follow_button), this::onFollowClicked);
        loadingView = view.findViewById(R.id.loading);
        briefView = view.findViewById(R.id.profile_brief_tv);

        dismissButton.setOnClickListener(this::onDismissClicked);

        View vipBadgeView = view.findViewById(R.id.vip_badge);
        // Missing arguments or a missing key both count as clickable.
        boolean showVipBadge = getArguments() == null || getArguments().getBoolean("badgeClickable", true);
        if (vipBadgeView != null && showVipBadge) {
            vipBadgeView.setOnClickListener(this::onVipBadgeClicked);
        }

        // Relation codes from the presenter: 0 hides the action, 1 offers report, 2 offers viewer
        // removal, and 3 shows the removed label without a click action; any other value leaves
        // the view as inflated.
        switch (presenter.getViewerRelation(accountId)) {
            case 0:
                reportView.setVisibility(View.GONE);
                break;
            case 1:
                reportView.setText(R.string.public_live_mini_profile_report_person);
                reportView.setOnClickListener(this::onReportClicked);
                break;
            case 2:
                reportView.setText(R.string.public_live_mini_profile_remove_viewer);
                reportView.setOnClickListener(this::onRemoveViewerClicked);
                break;
            case 3:
                reportView.setText(R.string.public_live_mini_profile_removed_viewer);
                break;
        }

        View spaceView = view.findViewById(R.id.space);
        if (spaceView != null) {
            spaceView.setVisibility(View.VISIBLE);
        }

        gemsCountView.setVisibility(View.VISIBLE);

        // by default we show loading, later on we update view content
        loadingView.setVisibility(View.VISIBLE);
    }

    private void onFollowClicked(View v) {
        toggleFollow();
    }

    private void onDismissClicked(View v) {
        presenter.dismissProfile(accountId);
    }

    /**
     * Does nothing for a GOLDEN user; otherwise, including a null status, one transaction removes
     * this dialog and adds BecomeVipFragment, allowing state loss so it does not throw after state
     * is saved.
     */
    private void onVipBadgeClicked(View v) {
        MyStatus myStatus = vipService.getCurrentStatus();
        if (myStatus != null && myStatus.getStatus() == VipStatus2.GOLDEN) {
            return;
        }

        final FragmentManager fm = getFragmentManager();
        BecomeVipFragment becomeVip = BecomeVipFragment.newInstance();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        ft.add(becomeVip, "com.prisatro.app.profile.vip.fragment.BecomeVipFragment");
        ft.commitAllowingStateLoss();
    }

    private void onReportClicked(View v) {
        presenter.reportUser(accountId);
    }

    private void onRemoveViewerClicked(View v) {
        presenter.removeViewer(accountId);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The observer is created once and reused so that onStop removes the same instance that
        // was added; a fresh method reference would not match.
        if (followObserver == null) {
            followObserver = this::onFollowStateChanged;
        }
        followManager.get().addObserver(followObserver);

        // Each start re-requests the profile, so returning to the dialog refreshes it.
        updateUI();
    }

    private void onFollowStateChanged(Observable o, Object arg) {
        updateUI();
    }

    @Override
    public void onStop() {
        followManager.get().removeObserver(followObserver);

        super.onStop();
    }

    /**
     * Requests the profile with stale data allowed and local-first execution; success goes to
     * onProfileRetrieved and errors go to onProfileLoaded.
     */
    private void updateUI() {
        profileRetriever.forAccountId(accountId)
                .setProfileListener(this::onProfileRetrieved)
                .setErrorListener(this::onProfileLoaded)
                .setFlag(GetFlag.Request)
                .withRequestTag(loadingHelper)
                .setAllowStale(true)
                .executeLocalFirst();
    }

    /**
     * Skips results that arrive after the dialog is removed; a transition animates the change only
     * for results not flagged as cache history.
     */
    private void onProfileRetrieved(@NonNull Profile profile, boolean is_cache_history) {
        if (!isAdded()) {
            return;
        }

        if (!is_cache_history) {
            TransitionManager.beginDelayedTransition((ViewGroup) getView());
        }

        loadingView.setVisibility(View.GONE);

        avatarView.setAvatar(profile);
        // The listener is only ever added, never cleared, so once clickable the avatar stays so
        // for this view.
        if (presenter.isAvatarClickable(accountId)) {
            avatarView.setOnClickListener(this::onAvatarClicked);
        }
        usernameView.setText(ProfileNames.getDisplayNameOrPhone(profile, false));
        gemsCountView.setText(CountFormatter.formatCountDefault(profile.liveTotalPoints()));
        int followersCount = profile.favoriterCount();
        followersView.setText(String.valueOf(followersCount));
        ProfileCardHelper.bindProfileContextWithActivity(profile, null, null, briefView, false);
        // Once hidden, the brief is never shown again by this method, even if a later profile has
        // text.
        if (TextUtils.isEmpty(briefView.getText())) {
            briefView.setVisibility(View.GONE);
        }

        updateFollowButton();
    }

    private void onAvatarClicked(View v) {
        openLiveProfile();
    }

    /**
     * Hides the button for one's own account; otherwise it is active only if the opposite action
     * is allowed. A followed account whose unfollow is not allowed shows as following but
     * inactive.
     */
    protected void updateFollowButton() {
        if (ProfileNames.isMyAccount(accountId)) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);

            // Checks that follow is enabled
            boolean isFollowing = followManager.get().isFollowedBy(accountId);
            boolean canAct;
            if (isFollowing) {
                canAct = followManager.get().canUnfollowAccount(accountId);
            } else {
                canAct = followManager.get().canFollowAccount(accountId);
            }

            followButton.setActive(canAct);
            followButton.setFollowing(isFollowing);
        }
    }

    /**
     * Chooses the action from the current follow state, then refreshes the button at once; a later
     * follow manager change also triggers updateUI through the observer.
     */
    void toggleFollow() {
        if (followManager.get().isFollowedBy(accountId)) {
            presenter.unfollowUser(accountId);
        } else {
            presenter.followUser(accountId);
        }

        updateFollowButton();
    }

    /**
     * Registered as the error listener; it posts notifyProfileShown to the view's queue and does
     * nothing when the view is gone. onProfileRetrieved does not call onProfileShown.
     */
    private void onProfileLoaded(Profile profile) {
        View view = getView();
        if (view != null) {
            view.post(this::notifyProfileShown);
        }
    }

    private void notifyProfileShown() {
        presenter.onProfileShown(accountId);
    }

    private void openLiveProfile() {
        presenter.openProfile(accountId);
    }
}
