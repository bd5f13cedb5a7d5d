/*
 * Picks one action panel and hosts it inside the profile's root view, based on who the shown user
 * is, then carries out what its buttons ask for. On each refresh, updateButtons classifies the
 * user, and showPanel swaps in a new panel only when the needed panel type changes. Every panel
 * gets the same click listener, so all button clicks come back here and are dispatched by view id.
 * Follow and stranger-chat clicks reach runPendingAction either directly or through a profile gate
 * dialog, whose Save returns the pending action via onSaveClicked. Lifecycle calls are forwarded
 * to the current panel, and a saved flag keeps a QR-scan follow from repeating.
 */
package com.prisatro.app.profile;

import com.prisatro.app.R;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.UnfollowDialogFragment;
import com.prisatro.app.social.discover.dialog.AddToFavoriteDialog;
import com.prisatro.app.social.util.FollowManager;
import com.prisatro.app.social.profilegate.ProfileGateFragment;
import com.prisatro.app.social.wink.WinkPrompt;
import com.prisatro.app.social.wink.dialog.ProfileSetupDialog;
import com.prisatro.call_base.ProfileManager;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.discovery.DiscoveryBIEventsLogger;
import com.prisatro.corefacade.discovery.DiscoveryResultCode;
import com.prisatro.corefacade.social.Profile;
import com.prisatro.corefacade.util.PhoneNumber;
import com.prisatro.util.Log;

public class ProfileActionPanelController extends ProfileSection
        implements ProfileGateFragment.ProfileGateListener {

    private static final String TAG = "ProfileActionPanelController";

    /**
     * The host passed to the constructor must implement this interface, because getActionPanelHost
     * casts to it and would throw otherwise.
     */
    public interface ActionPanelHost extends ProfileSectionHost {
        void onWinkSent();
    }

    /**
     * The currently displayed panel
     */
    private @Nullable ProfileSectionView currentPanel;

    /**
     * Set once a QR-scan follow has run. It is saved and restored under the key
     * "friendRequestFromScannerTriggered", so both places must keep using the same key.
     */
    private boolean friendRequestTriggered = false;

    @Override
    public ProfileSectionHost getHost() {
        // Calls super.getHost() through getActionPanelHost, not this override, so there is no
        // recursion.
        return getActionPanelHost();
    }

    public ProfileActionPanelController(ProfileSectionHost host, View rootView, Bundle savedInstanceState) {
        super(host, rootView, savedInstanceState);
        // On first creation there is no saved state, and the flag stays false.
        if (savedInstanceState != null) {
            friendRequestTriggered = savedInstanceState.getBoolean("friendRequestFromScannerTriggered", false);
        }
    }

    @Override
    public void onSaveClicked(Bundle args) {
        // Reads the action that showGateDialog stored. If the key is missing, Bundle.getInt
        // returns 0, which runPendingAction treats as starting the chat.
        final int pendingAction = args.getInt("ARG_PENDING_ACTION");
        runPendingAction(pendingAction);
    }

    @Override
    public void onCancelClicked(Bundle args) {
        // Nothing to do.
    }

    /**
     * @see ProfileSection#getHost()
     */
    public ActionPanelHost getActionPanelHost() {
        return (ActionPanelHost) super.getHost();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("friendRequestFromScannerTriggered", friendRequestTriggered);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The current panel receives lifecycle calls only through this forwarding.
        // StrangerActionPanel depends on it to register and unregister its follow observer.
        if (currentPanel != null) {
            currentPanel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (currentPanel != null) {
            currentPanel.onPause();
        }
    }

    @Override
    protected void refresh() {
        updateButtons();
    }

    private void updateButtons() {
        Log.v(TAG, "updateButtons");
        final ProfileManager profileManager = ProfileManager.getInstance();

        // When not logged in, whatever panel is already shown stays unchanged.
        if (!profileManager.isLoggedIn()) {
            return;
        }

        // The cast is valid only because a Tango user state is a ProfileBackedContact.
        if (getUserState().isTango()) {
            ProfileContact.ProfileBackedContact contact = (ProfileContact.ProfileBackedContact)getUserState();
            if (contact.isBlocked()) {
                clearPanel();
            } else {
                // Order matters. An ATM contact gets the friend panel even if it also reports
                // being a stranger, and a blocked contact gets no panel at all. A contact matching
                // none of these leaves the current panel in place after the non-production
                // assertion.
                if (contact.isAtmContact()) {
                    showFriendPanel();
                } else if (contact.isStranger()) {
                    showStrangerPanel();
                } else if (contact.isCallable() || contact.isFriend()) {
                    showFriendPanel();
                } else if (contact.isFreePstnQualified()) {
                    showNonTangoPanel();
                } else {
                    TangoUtils.assertInNonProduction(false);
                }
            }
        } else if (getUserState().isSelf()) {
            showOwnProfilePanel();
        } else if (getUserState().isNonTango()) {
            ProfileContact.ContactOnlyProfile contact = (ProfileContact.ContactOnlyProfile)getUserState();
            // Contacts who are not app users get the friend panel instead of the non-Tango panel
            // when web user registration is enabled. A state that is neither Tango, self nor
            // non-Tango shows nothing new.
            if (AppServices.getInstance().getAtmService().isWebUserRegistrationEnabled()) {
                showFriendPanel();
            } else {
                showNonTangoPanel();
            }
        }
    }

    protected void showOwnProfilePanel() {
        showPanel(SelfActionPanel.class);
    }

    protected void showFriendPanel() {
        showPanel(FriendActionPanel.class);
    }

    private void showStrangerPanel() {
        showPanel(StrangerActionPanel.class);
    }

    private void showNonTangoPanel() {
        showPanel(NonTangoActionPanel.class);
    }

    void clearPanel() {
        // The views are removed only when a panel exists, so a later showPanel always builds a
        // fresh one.
        if (currentPanel != null) {
            currentPanel = null;
            ((ViewGroup)getRootView()).removeAllViews();
        }
    }

    /**
     * Replaces the root view's content with one panel of the given type. If that type is already
     * shown, nothing happens. Content that a panel computes in bindContent, such as call-button
     * visibility, is therefore not recomputed while the type stays the same.
     */
    void showPanel(final Class<? extends ProfileSectionView> panelType) {
        if (currentPanel == null || currentPanel.getClass() != panelType) {
            ((ViewGroup) getRootView()).removeAllViews();

            try {
                // Each panel type needs a no-argument constructor. A failure to build one is
                // logged and rethrown unchecked.
                currentPanel = panelType.getDeclaredConstructor().newInstance();
            } catch (Exception ex) {
                Log.e(TAG, "Unable to instantiate " + panelType, ex);
                throw new RuntimeException(ex);
            }

            // bind must come before bindContent, because the panels' bindContent looks up buttons
            // in the bound view. The view is added to the root only after both have run.
            final View panelView = currentPanel.bind(getContext(), getUserState(), getClickListener());
            currentPanel.bindContent();
            ((ViewGroup) getRootView()).addView(panelView);
        }
    }

    private void onVoiceCall() {
        getActionPanelHost().openBlockList();
    }

    private void onVideoCall() {
        getActionPanelHost().openHideList();
    }

    private void onChat() {
        getActionPanelHost().openPrivacySettings();
    }

    private void onInvite(final @NonNull View view) {
        Context context = getActionPanelHost().getActivity();
        PhoneNumber number = getUserState().getContact().getDefaultPhoneNumber();

        // Without a default phone number, the click does nothing. Otherwise an SMS invite with the
        // prefilled message is sent to the subscriber number, and the clicked view is passed
        // along.
        if (number != null) {
            String message = context.getString(R.string.pstn_popup_tangoout_send_invite_prefilled_message);
            TangoUtils.sendInviteSmsDisablingView(context, number.subscriberNumber(), message, view);
        }
    }

    private void onPstnCall() {
    }

    /**
     * Unfollows or follows the shown user. A favorite gets the unfollow dialog, with any exception
     * from it only logged. Otherwise the follow runs when the user can be viewed from the host's
     * contact source, or when performAccessCheck is false. If neither holds, a toast is shown and
     * the buttons are refreshed.
     */
    private void onFollowClicked(boolean performAccessCheck) {
        if (!ProfileManager.getInstance().isLoggedIn()) {
            return;
        }

        if (getUserState().isFavorite()) {
            try {
                final String displayName = getUserState().getDisplayName();
                final String firstName = getUserState().getFirstName();
                final String accountId = getUserState().getAccountId();
                final UnfollowDialogFragment unfollowDialog = UnfollowDialogFragment.newInstance(displayName, firstName, accountId);
                unfollowDialog.show(getActionPanelHost().getActivity().getSupportFragmentManager(), UnfollowDialogFragment.class.getSimpleName());
            } catch (Exception e) {
                Log.w(TAG, "Exception: " + e);
            }
        } else {
            if (getUserState().canView(getActionPanelHost().getContactSource()) || !performAccessCheck) {
                WinkPrompt.INSTANCE.onFlowStep(getActionPanelHost().getSocialSource(), WinkPrompt.PromptState.WINK_CLICKED, getUserState().getAccountId());
                // Adds the favorite immediately. onWinkSent then runs whatever the result of
                // addFavorite is.
                runPendingAction(1);
                getActionPanelHost().onWinkSent();
            } else {
                getActionPanelHost().getActivity().getToastManager().showToastRes(R.string.social_cannot_contact_user, Toast.LENGTH_SHORT);
                updateButtons();
            }
        }
    }

    /**
     * Shared by every panel through showPanel. Clicks are dropped when there is no user state or
     * the activity is not post-resumed, and ids not listed below are ignored.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getUserState() == null) {
                return;
            }

            if (!(getActionPanelHost().getActivity().isPostResumed()) ) {
                return;
            }

            final int id = v.getId();
            Log.d(TAG, "onClick(View " + v+ ", id " + id + ")...");
            if (id == R.id.profile_btn_video_call) {
                onVideoCall();
            } else if (id == R.id.profile_btn_voice_call) {
                onVoiceCall();
            } else if (id == R.id.profile_btn_chat) {
                onChat();
            } else if (id == R.id.profile_btn_stranger_chat) {
                onStrangerChat();
            } else if (id == R.id.profile_btn_pstn_call) {
                onPstnCall();
            } else if (id == R.id.profile_btn_follow) {
                onFollowClicked(true);
            } else if (id == R.id.profile_btn_invite) {
                onInvite(v);
            }

        }
    };

    private View.OnClickListener getClickListener() {
        return mClickListener;
    }

    void onStrangerChat() {
        if (!ProfileManager.getInstance().isLoggedIn()) {
            return;
        }

        // This check uses canViewFrom, while follow uses canView.
        if (!getUserState().canViewFrom(getActionPanelHost().getContactSource())) {
            getActionPanelHost().getActivity().getToastManager().showToastRes(R.string.social_cannot_contact_user, Toast.LENGTH_SHORT);
            return;
        }

        // Here the chat is either started directly or deferred until the user saves the profile
        // gate dialog.
        if (!ProfileGateFragment.shouldShowGate(ProfileManager.getInstance().getProfile())) {
            showGateDialog(0);
        } else {
            runPendingAction(0);
        }
    }

    private void startChat() {
        getActionPanelHost().openProfileSettings();
    }

    private void addFavorite() {
        // A user state without a profile cannot be favorited, and the buttons are then left as
        // they are.
        final Profile profile = getUserState().getProfile();
        if (profile == null) {
            return;
        }

        final DiscoveryResultCode resultCode = FollowManager.create().addFavorite(profile,
                DiscoveryBIEventsLogger.AddFavoriteCTASource.AddFavoriteCTASource_Wink, getActionPanelHost().getContactSource(), 9);

        // After a successful add, the first favorite ever added shows the add-to-favorites dialog.
        // Later adds show the profile setup dialog only when the result asks for it, and each
        // display is counted. Nothing is shown without an activity.
        if (FollowManager.create().isSuccess(resultCode)) {
            final FragmentActivity activity = getActionPanelHost().getActivity();
            if (activity != null) {
                if (!AddToFavoriteDialog.wasAddedToFavorites()) {
                    AddToFavoriteDialog.show(activity, getUserState().getDisplayName());
                } else {
                    if (resultCode == DiscoveryResultCode.SUCCESS_REQUEST_PROFILE_SETUP) {
                        ProfileSetupDialog.showDialog(activity.getSupportFragmentManager());
                        AppServices.getInstance().getDiscovery2Service().getFavoritesManager().incrementProfileSetupDisplayCounter();
                    }
                }
            }
        }

        // Runs after both success and failure, so the panel reflects the new favorite state.
        updateButtons();
    }

    // 0 starts the chat, 1 adds the contact to favorites
    private void runPendingAction(final int pendingAction) {
        if (pendingAction == 0) {
            startChat();
        } else if (pendingAction == 1) {
            addFavorite();
        }
    }

    /**
     * The pending action travels in the dialog's arguments under "ARG_PENDING_ACTION", which
     * onSaveClicked reads back when the user saves.
     */
    private void showGateDialog(int pendingAction) {
        Bundle args = new Bundle();
        args.putInt("ARG_PENDING_ACTION", pendingAction);
        final FragmentManager supportFragmentManager = getActionPanelHost().getActivity().getSupportFragmentManager();
        ProfileGateFragment dialog = new ProfileGateFragment();
        dialog.setArguments(args);
        dialog.show(supportFragmentManager, "ProfileGateDialogFragment");
    }

    /**
     * Opened by scanning the contact's QR code: follows the contact once; the flag survives
     * re-creation, so a restored screen does not follow again.
     */
    void onOpenedFromQrScan() {
        if (friendRequestTriggered || getUserState().isFavorite()) {
            return;
        }
        // Set before following, so a second call returns early even while the first follow is
        // still in progress.
        friendRequestTriggered = true;
        onFollowClicked(true);
    }

    boolean isFriendPanelShown() {
        // False when no panel is shown.
        return currentPanel instanceof FriendActionPanel;
    }
}
