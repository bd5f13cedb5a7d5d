/*
 * Provides the chat home tab, which hosts the conversation list as a child fragment and turns its
 * callbacks into contact-selection, group-creation and add-friends screens. The base class calls
 * activate and deactivate as the tab becomes visible and hidden while resumed. Activate suppresses
 * social notifications, registers a TC global handler that refreshes the options menu on
 * message-retrieval changes, and refreshes the list; deactivate undoes these. A
 * notification-launch flag received through parameters clears all notifications at the next
 * activation while the home activity is resumed. The list is created in restoreTabStatus, so
 * activate and deactivate rely on the view having been set up.
 */
package com.prisatro.app.home.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.contact.swig.selectcontact.CreateGroupChatSelector;
import com.prisatro.app.contact.swig.selectcontact.OneToOneChatSelector;
import com.prisatro.app.contact.swig.selectcontact.SelectContactActivitySWIG;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.fragment.ConversationListFragment;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController;
import com.prisatro.app.home.drawer.pages.HomeNavigationPageController.NavigationPageId;
import com.prisatro.app.invite.InviteUtils;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.notification.SocialNotificationManager;
import com.prisatro.app.util.GlobalPreferences;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.call_base.util.BILogger;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCGlobalHandler;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.OpenConversationContext;

@Breadcrumb(location = UILocation.BC_CONVERSATION_LIST)
public class ChatHomeFragment extends HomeNavigationFragment
        implements ConversationListFragment.ConversationListListener, NavigationHost {

    /**
     * Once set, it is handed this fragment on every onStart.
     */
    private ValueCallback callback;

    /**
     * Set by applyParameters from the notification flag and cleared as soon as notifications are
     * cleared, so each flag triggers the clearing at most once.
     */
    private boolean fromNotification;

    @Override
    public boolean isPageSelected(NavigationPageId pageId) {
        return NavigationPageId.CHAT.equals(pageId);
    }

    @Override
    public int getPageBadgeCount(HomeNavigationPageController pageController) {
        // Returns the count stored on the controller's CHAT descriptor rather than computing one
        // here.
        return pageController.getDescriptor(NavigationPageId.CHAT).getBadgeCount();
    }

    @Override
    public void setPageVisible(HomeNavigationPageController pageController, boolean visible) {
        // Do nothing
    }

    /**
     * Forwards the global retrieving-status callback to the fragment; it is registered only from
     * activate until deactivate or onDestroy.
     */
    private class ChatGlobalHandler extends TCGlobalHandler {
        @Override
        public void onGlobalMessageRetrievingStatusChanged() {
            onMessageRetrievingStatusChanged();
        }
    }

    private ChatGlobalHandler globalHandler;

    protected ConversationListFragment conversationList;

    public ChatHomeFragment() {
        super();

        // Only a registered user gets chat as the initial tab, and this runs on every
        // construction, including the framework re-instantiating the fragment.
        if (AppServices.getInstance().getUserInfoService().isRegistered()) {
            AppServices.getInstance().setInitialTabAsChatTab();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_chat, container, false);
    }

    @Override
    protected boolean supportsOptionsMenu() {
        return true;
    }

    @Override
    protected void restoreTabStatus(View view, @Nullable Bundle tabStatus, Bundle savedInstanceState) {
        super.restoreTabStatus(view, tabStatus, savedInstanceState);

        // The child is looked up by tag first, so a list restored by the child FragmentManager is
        // reused instead of a second one being added.
        conversationList = (ConversationListFragment) getChildFragmentManager().findFragmentByTag("ConversationListFragmentSWIG");
        if (conversationList == null) {
            conversationList = createConversationListFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.home_fragment_root, conversationList, "ConversationListFragmentSWIG")
                    .commit();
        }
        // The listener is set on both the found and the newly created list, so callbacks reach
        // this instance either way.
        conversationList.setListener2(this);
    }

    /**
     * Override point for the child list; restoreTabStatus calls it only when no tagged child
     * exists.
     */
    protected ConversationListFragment createConversationListFragment() {
        return ConversationListFragment.newInstance(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A callback set after onStart is not notified until the next onStart.
        if (callback != null) {
            callback.onValueReceived(this);
        }
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onConversationSelected(ConversationSummaryWrapper updatedSummary) {
        // Do nothing
    }

    @Override
    public void onLoadingStatusChanged() {
        // Do nothing
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_contact) {
            openAddFriends();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void activate() {
        super.activate();

        BILogger.getInstance().setUiContext(BILogger.TC_TAB);
        // Social notifications stay suppressed while this tab is active; deactivate lifts the
        // suppression.
        SocialNotificationManager.getInstance().setSuppressed(true);
        registerGlobalHandler();
        // The menu is refreshed once right away, because status changes from before registration
        // were never delivered.
        onMessageRetrievingStatusChanged();
        conversationList.refreshListState();
    }

    @Override
    public void onResumeAndWindowHasFocus() {
        super.onResumeAndWindowHasFocus();
        // getView is null when no view exists yet; the flag stays set in that case, so a later
        // activation with a view can still clear the notifications.
        if (getView() != null && fromNotification) {
            ConversationUtils.clearAllNotifications();
            fromNotification = false;
        }
    }

    @Override
    protected void deactivate() {
        super.deactivate();

        SocialNotificationManager.getInstance().setSuppressed(false);
        conversationList.onEmptyHook();
        // It is safe to call this here and again in onDestroy, because unregisterGlobalHandler
        // does nothing when no handler is held.
        unregisterGlobalHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterGlobalHandler();
    }

    private void registerGlobalHandler() {
        // The null check keeps repeated activations from registering a second handler.
        if (globalHandler == null) {
            globalHandler = new ChatGlobalHandler();
            AppServices.getInstance().getTCService().registerGlobalHandler(globalHandler);
        }
    }

    private void unregisterGlobalHandler() {
        if (globalHandler != null) {
            AppServices.getInstance().getTCService().clearGlobalHandler(globalHandler);
            // Cleared so that the next activate registers a fresh handler.
            globalHandler = null;
        }
    }

    private void onMessageRetrievingStatusChanged() {
        // since conversation list is an abstraction view, menu needs to be updated
        invalidateOptionsMenu();
    }

    private void startContactSelection(FeedbackLogger.CreateConversationSourceType source) {
        getHomeActivity().openIntent(
                SelectContactActivitySWIG.createIntent(
                        getHomeActivity(),
                        OneToOneChatSelector.class,
                        OneToOneChatSelector.createArguments(
                                source,
                                OpenConversationContext.FROM_MESSAGES_TAB)));
    }

    @Override
    public void onCreateConversation(FeedbackLogger.CreateConversationSourceType source) {
        // Unlike startContactSelection, this passes an extra false to createIntent; both open the
        // one-to-one selector from the messages tab with the given source.
        getHomeActivity().openIntent(
                SelectContactActivitySWIG.createIntent(
                        getHomeActivity(), OneToOneChatSelector.class,
                        OneToOneChatSelector.createArguments(source, OpenConversationContext.FROM_MESSAGES_TAB), false));
    }

    @Override
    public void onNewGroupRequested() {
        getHomeActivity().openIntent(
                SelectContactActivitySWIG.createIntent(
                        getHomeActivity(),
                        CreateGroupChatSelector.class,
                        CreateGroupChatSelector.createArguments(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_NEW_GROUP_CHAT)));
    }

    @Override
    public void onEmptyAreaTapped() {
        // A tap on the empty list area opens the one-to-one selector tagged with the empty-list
        // source.
        startContactSelection(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_EMPTY_CONV_LIST);
    }

    @Override
    public void onAddContactRequested() {
        // This differs from openAddFriends only in the source type passed to InviteUtils.
        InviteUtils.openAddFriends(getActivity(), FeedbackLogger.AddFriendsSourceType.AF_CHAT_PAGE_BOTTOM);
    }

    public void openAddFriends() {
        InviteUtils.openAddFriends(getActivity(), FeedbackLogger.AddFriendsSourceType.AF_CHAT_TAB_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        // The list sees the result first, and if it handles it nothing else runs; request code 1
        // is otherwise only logged.
        if (conversationList.handleActivityResult(requestCode, responseCode)) {
            return;
        }

        if (requestCode == 1) {
            Log.i(TAG, "onActivityResult from new_contact, data=" + data);
        }
    }

    @Override
    public void applyParameters(Bundle params) {
        super.applyParameters(params);

        if (params == null) {
            return;
        }

        // Only a true flag sets fromNotification; a missing or false flag leaves an earlier true
        // in place.
        if (params.getBoolean("KEY_PARAM_FROM_NOTIFICATION", false)) {
            fromNotification = true;
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        // Guards calls that arrive before restoreTabStatus has created the list.
        if (conversationList != null) {
            conversationList.scrollToSelected(visible);
        }
    }

    private void animateStartChatButtons(View startChatWrapper) {
        // The activity's findViewById returns null when the start-chat layout is absent, which
        // ends the method here.
        if (startChatWrapper == null) {
            return;
        }

        // Get views and animations.
        View addContactSubtitleContainer = startChatWrapper.findViewById(R.id.add_contact_subtitle_layout);
        View addContactButtonWrapper = startChatWrapper.findViewById(R.id.add_contact_button);
        Animation introduceTitleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_chat_title);
        Animation introduceSubtitleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_chat_subtitle);
        Animation introduceAddContactButtonAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.start_chat_button);

        addContactSubtitleContainer.startAnimation(introduceSubtitleAnimation);
        addContactButtonWrapper.startAnimation(introduceAddContactButtonAnimation);
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();

        // Start animation after tab selected.
        final String KEY_SHOW_STARTCHAT_ANIMATION = "SHOW_STAR_CHAT_HIGHLIGHT_ANIM";
        // The default of true, followed by an immediate write of false, means the animation is
        // tried only the first time this key is read; if the fragment is not added at that moment,
        // the chance is gone.
        if (GlobalPreferences.getBoolean(KEY_SHOW_STARTCHAT_ANIMATION, true)) {
            GlobalPreferences.putBoolean(KEY_SHOW_STARTCHAT_ANIMATION, false);
            if (isAdded()) {
                // Find start chat wrapper, and animate its components.
                View startChatWrapper = getActivity().findViewById(R.id.start_chat_btn_wrapper);

                animateStartChatButtons(startChatWrapper);
            }
        }
    }
}
