/*
 * Shows the user's conversations in a ListView whose adapter joins optional header views, the
 * conversation data source, a list-state adapter and an add-contact view, in the order they are
 * added in onViewCreated. On resume it registers a ConversationSummaryHandler with TCService,
 * starts both adapters refreshing, asks the service to update the summary table and clears its
 * search filter; onPause stops refreshing and unregisters. Handler callbacks switch between the
 * loading view and the content, reload the list, and close the deletion spinner. A long press
 * records selectedConversationId, which the menu items and the confirmation dialog later use to
 * look up and delete that conversation. Events for the host go to a ConversationListListener,
 * taken from the activity in onAttach or set through setListener2.
 */
package com.prisatro.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.ListFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prisatro.app.CreateFamilyGroupNameActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.R;
import com.prisatro.app.RegisterHandler;
import com.prisatro.app.adapter.AdapterVisitor;
import com.prisatro.app.adapter.ConversationListAdapter;
import com.prisatro.app.adapter.ListAdapterWrapper;
import com.prisatro.app.adapter.SingleViewAdapter;
import com.prisatro.app.adapter.StableIdListAdapter;
import com.prisatro.app.contact_mining.ContactMiner;
import com.prisatro.app.contact_mining.ContactMiningView;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationChatUtils;
import com.prisatro.app.util.CompositeScrollListener;
import com.prisatro.app.util.ListViewScrollHelper;
import com.prisatro.app.widget.ConversationItemView;
import com.prisatro.app.widget.ConversationSummaryView;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.badge.BadgeCounter;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.call_base.dialogs.ProgressDialogFragment;
import com.prisatro.call_base.photobooth.PhotoboothActivity;
import com.prisatro.call_base.util.PerfEvent;
import com.prisatro.call_base.util.PerfStats;
import com.prisatro.call_base.widget.BadgeTextView;
import com.prisatro.corefacade.accountinfo.UserInfoService;
import com.prisatro.corefacade.logger.FeedbackLogger;
import com.prisatro.corefacade.tc.TCConversationSummaryHandler;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.GroupConversationStatus;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * Acts as its own scroll listener through the CompositeScrollListener built in onViewCreated, and
 * as the selection listener handed to ConversationListAdapter.
 */
public class ConversationListFragment extends ListFragment implements AbsListView.OnScrollListener, ConversationListAdapter.ConversationSelectionListener {
    /**
     * Bundle key that keeps selectedConversationId across recreation, so menu actions and the
     * delete dialog still target the same conversation after a restore.
     */
    private static final String KEY_SELECTED_CONVERSATION_ID = "KEY_SELECTED_CONVERSATION_ID";
    /**
     * Tag under which the deletion spinner is added to the activity's fragment manager;
     * onViewCreated looks it up by this tag to find a spinner that survived recreation.
     */
    private static final String SPINNER_FRAGMENT_TAG = "SpinnerDialogFragment";
    private static final String SHOW_PHOTOBOOTH_BUTTON = "SHOW_PHOTOBOOTH_BUTTON";
    /**
     * Passed both to the conversation intent and to startActivityForResult; handleActivityResult
     * only reacts to a result carrying this code.
     */
    private static final int REQUEST_CODE_VIEW_CONVERSATION = 8;

    /**
     * Concatenates header views and adapters in the order they are added in onViewCreated; that
     * order decides every row position in the list.
     */
    private com.commonsware.cwac.merge.MergeAdapter m_concatAdapter;
    /**
     * Added after the data source; it saves and restores its state through the fragment's bundle,
     * is paused by scrollToSelected and resumed by refreshListState.
     */
    private SingleViewAdapter m_listStateHelper;
    /**
     * Built lazily by computeScrollOffset and reset to null in onViewCreated, so each new view
     * gets a visitor bound to its own adapter.
     */
    private AdapterVisitor m_scrollHelper;
    private AddContactHeader m_addContactHeader;
    @Nullable
    private View m_newFamilyGroupHeader;
    @Nullable
    private ContactMiningView m_miningHeaderView;
    private TCService tcService;
    private FeedbackLogger feedbackLogger;
    /**
     * True while a filter clear is queued to run after core initialization, so repeated calls do
     * not queue it twice.
     */
    private boolean searchFilterPending = false;
    /**
     * Set when a conversation's context menu is built and read by the menu handler and both delete
     * methods; it is cleared when a lookup finds nothing.
     */
    private String selectedConversationId;
    /**
     * Non-null exactly while registered with tcService; the ensure methods use that to register
     * and unregister at most once.
     */
    private ConversationSummaryHandler summaryHandler;
    private View contentView;
    private View loadingProgressView;
    private UserInfoService userInfoService;

    private BadgeTextView photoboothBadge;

    /**
     * Can stay null when the host neither implements the interface nor calls setListener2, which
     * is why most callers check it.
     */
    ConversationListListener listener;

    @Nullable
    private CompositeScrollListener scrollListener;

    private ConversationListAdapter conversationAdapter;

    /**
     * Falls back to conversationAdapter the first time getDataSource runs after the view is
     * created.
     */
    private StableIdListAdapter dataSource;

    /**
     * Non-null while a deletion spinner is showing; the delete methods return early while it is
     * set, so a second deletion waits, and dismissSpinner clears it.
     */
    private ProgressDialogFragment spinnerDialog;

    // Launch timing is logged only once per process.
    private static boolean launchTimingLogged = false;

    public enum ConversationListMode {
        HOME, LOCKSCREEN
    }

    public interface ConversationListListener {
        void onLoadingStatusChanged();

        void onNewGroupRequested();

        void onEmptyAreaTapped();

        void onAddContactRequested();

        void onCreateConversation(FeedbackLogger.CreateConversationSourceType sourceType);

        void onConversationSelected(ConversationSummaryWrapper conversation);
    }

    /**
     * Stores the photobooth flag in the arguments so it survives recreation of the fragment.
     */
    public static ConversationListFragment newInstance(boolean showPhotoboothButton) {
        final ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        putShowPhotoboothButton(args, showPhotoboothButton);
        fragment.setArguments(args);
        return fragment;
    }

    protected static void putShowPhotoboothButton(Bundle args, boolean show) {
        args.putBoolean(SHOW_PHOTOBOOTH_BUTTON, show);
    }

    /**
     * A fragment without arguments never shows the photobooth button.
     */
    private boolean shouldShowPhotoboothButton() {
        final Bundle args = getArguments();
        return args != null && args.getBoolean(SHOW_PHOTOBOOTH_BUTTON);
    }

    /**
     * Returns true when it consumed the result: an OK result from the conversation screen scrolls
     * back to the unread item; other codes or results return false for the caller to handle.
     */
    public boolean handleActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE_VIEW_CONVERSATION && resultCode == Activity.RESULT_OK) {
            this.scrollToSelected(true);
            return true;
        }
        return false;
    }

    /**
     * The list-state helper writes into the same bundle and reads it back through its constructor
     * in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SELECTED_CONVERSATION_ID, selectedConversationId);
        if (m_listStateHelper != null) {
            m_listStateHelper.onSaveInstanceState(outState);
        }
    }

    /**
     * Does nothing before the adapter exists; after scrolling it pauses the list-state content
     * until refreshListState resumes it.
     */
    public void scrollToSelected(boolean selectUnread) {
        if (conversationAdapter != null && getListView() != null) {
            // Leaving conversation page, scroll to the previous position,
            // scrolling to unread if any, top item otherwise
            int index = conversationAdapter.findUnreadIndex();
            // An index of -1 (no unread conversation) scrolls to position 0; otherwise the visitor
            // converts the data-source index into the list position given to the scroll helper.
            int scrollPosition = index >= 0 ? computeScrollOffset(index) : 0;

            ListViewScrollHelper
                    .smoothScrollToPosition(getListView(), scrollPosition, 20, 0, scrollListener);

            m_listStateHelper.pauseContent();
        }
    }

    /**
     * The AdapterVisitor is built per view and captures the data source and adapter present at that
     * first call.
     */
    private int computeScrollOffset(int index) {
        // getDataSource is called first so the visitor never captures a null data source.
        final StableIdListAdapter dataSource = getDataSource();
        if (m_scrollHelper == null) {
            m_scrollHelper = new AdapterVisitor(dataSource, conversationAdapter);
        }
        return m_scrollHelper.offset(index);
    }

    /**
     * The listener is taken from the activity only when the activity implements the interface;
     * otherwise any value set through setListener2 is kept.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ConversationListListener) {
            listener = TangoUtils.findHostRequired(this, ConversationListListener.class);
        }
    }

    /**
     * Sets a listener for this fragment when the host activity does not implement
     * {@link ConversationListListener} itself.
     */
    public void setListener2(ConversationListListener onCommon) {
        // if the activity implements the listener itself, this call is not allowed
        if (getActivity() instanceof ConversationListListener) {
            // Throws when the activity already implements the interface, so the two ways of
            // setting the listener are never mixed.
            throw new IllegalStateException(
                    "Don't call setListener(), activity simply needs to implement ConversationListFragmentSWIGListener interface");
        }
        listener = onCommon;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        return inflater.inflate(R.layout.conversation_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores the conversation whose context menu was open before recreation.
        if (savedInstanceState != null) {
            selectedConversationId = savedInstanceState.getString(KEY_SELECTED_CONVERSATION_ID);
        }

        AppServices appServices = AppServices.getInstance();
        tcService = appServices.getTCService();
        feedbackLogger = appServices.getCoreLogger();

        // A new adapter per view, with this fragment passed in so onConversationSelected receives
        // its selections.
        conversationAdapter = new ConversationListAdapter(getContext(), ConversationListMode.HOME, this);
        // Both are reset so getDataSource and computeScrollOffset bind to the new adapter rather
        // than one from an earlier view.
        dataSource = null;
        m_scrollHelper = null;

        // The helper reads its own saved state from savedInstanceState, which is null on first
        // creation.
        m_listStateHelper = new SingleViewAdapter(getContext(), savedInstanceState);

        m_concatAdapter = new ListAdapterWrapper();

        LayoutInflater inflater = LayoutInflater.from(getContext());

        // The mining header exists only while contact mining is enabled at view creation; later
        // code checks it for null.
        m_miningHeaderView = ContactMiner.getInstance(getContext()).isEnabled()
                ? new ContactMiningView(getActivity())
                : null;

        // The family header is inflated only if the flag is set when the view is created;
        // afterwards refreshFamilyWizardHeader can hide or show it but cannot add it to this view.
        if (getUserInfoService().getShouldDisplayFamilyWizardOnConversationList()) {
            // Inflate family wizard header
            m_newFamilyGroupHeader = inflater.inflate(R.layout.conversation_list_header_new_family_group, getListView(), false);

            // Wire up clicks
            m_newFamilyGroupHeader.findViewById(R.id.conversation_new_family_group)
                    .setOnClickListener(view_ -> onNewFamilyGroupClicked(view_));
            m_newFamilyGroupHeader.findViewById(R.id.new_family_group_close)
                    .setOnClickListener(view_ -> onFamilyWizardCloseClicked(view_));
        }

        // Resolves dataSource to the conversation adapter before it is added below.
        final StableIdListAdapter dataSource = getDataSource();

        // Rows are added top to bottom: mining header, new-chat header, family header,
        // conversations, list-state helper, then the add-contact view.
        if (m_miningHeaderView != null) {
            m_concatAdapter.addView(m_miningHeaderView);
        }

        m_concatAdapter.addView(createNewChatHeader(inflater));

        if (m_newFamilyGroupHeader != null) {
            m_concatAdapter.addView(m_newFamilyGroupHeader);
        }

        m_concatAdapter.addAdapter(dataSource);

        m_concatAdapter.addAdapter(m_listStateHelper);

        // The header view is created inside the AddContactHeader constructor, so it exists before
        // bindHeader wires its button; onResume binds it again.
        m_addContactHeader = createAddContactHeader();
        m_addContactHeader.bindHeader();
        m_concatAdapter.addView(m_addContactHeader.getHeaderView());

        // Finally, attach the concatenation adapter to the view.
        setListAdapter(m_concatAdapter);

        // Long presses on conversation rows reach onCreateContextMenu, which builds a menu only
        // for this list view.
        registerForContextMenu(getListView());

        ((ViewGroup) view.findViewById(R.id.empty_area)).setOnClickListener(view_ -> onEmptyAreaClicked(view_));

        getListView().setEmptyView(view.findViewById(android.R.id.empty));

        contentView = view.findViewById(R.id.conversation_list_content);
        loadingProgressView = view.findViewById(R.id.progressView);
        // Stays hidden until onLoadingStatusChanged reports that summaries are loading.
        loadingProgressView.setVisibility(View.INVISIBLE);

        // After recreation the fragment manager may restore an old spinner; it is closed at once
        // when no conversation is being deleted, otherwise kept so the delete result can close it.
        spinnerDialog = (ProgressDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SPINNER_FRAGMENT_TAG);
        if (spinnerDialog != null && TextUtils.isEmpty(tcService.getConversatonIdBeingDeleted())) {
            dismissSpinner();
        }

        // The static flag is set right after the listener is added, so only the first view in the
        // process records launch timing, even before its layout pass runs.
        if (!launchTimingLogged) {
            // Log the launch timing once the first layout pass is done, then stop listening.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Ends the app-loading measurement at the first layout pass, starts the
                    // asynchronous launch work, then removes this listener so it fires once.
                    PerfStats.getInstance().stopEvent(PerfEvent.APP_LOADING, "chats");
                    AppServices.getInstance().startAsyncLaunchInitialization("Chat tab loaded");
                    TangoUtils.removeGlobalLayoutListener(view.getViewTreeObserver(), this);
                }
            });
            launchTimingLogged = true;
        }

        // The photobooth button stays hidden unless the arguments request it.
        if (shouldShowPhotoboothButton()) {
            View fab = view.findViewById(R.id.btn_photobooth);
            fab.setVisibility(View.VISIBLE);
            // The root view is passed along so the click handler can find the badge view inside
            // it.
            fab.setOnClickListener(view_ -> onPhotoboothClicked(view, view_));
        }

        // Registers this fragment to be notified of list scrolling
        scrollListener = new CompositeScrollListener();
        scrollListener.addListener(this);
        getListView().setOnScrollListener(scrollListener);
    }

    /**
     * Navigate to family creation wizard
     */
    private void onNewFamilyGroupClicked(View view) {
        // Opens the family group naming screen from the family header.
        startActivity(CreateFamilyGroupNameActivity.createIntent(getActivity(), 1));
    }

    /**
     * Handle dismissal of the family group header in the list
     */
    private void onFamilyWizardCloseClicked(View view) {
        // Dismiss header
        getUserInfoService().setHaveFinishedFamilyWizardOnConversationList();

        // Refresh the display and remove the header view
        refreshFamilyWizardHeader();
    }

    private void onEmptyAreaClicked(View view) {
        // Forwards taps on the empty area to the host.
        listener.onEmptyAreaTapped();
    }

    /**
     * The badge view is looked up only after the first click, so updateBadge has no effect until
     * then.
     */
    private void onPhotoboothClicked(View rootView, View fab) {
        // Log FAB Button click event
        feedbackLogger.logPhotoBoothEntrance(FeedbackLogger.PhotoBoothEntranceType.CHAT_TAB_FAB);
        startActivity(PhotoboothActivity.createLaunchIntent(getContext()));
        photoboothBadge = (BadgeTextView) rootView.findViewById(R.id.fab_badge);
    }

    /**
     * Creates a view that should be shown at the top of the conversation list.
     */
    @NonNull
    private View createNewChatHeader(LayoutInflater inflater) {
        // Inflate conversation list header
        View view = inflater.inflate(R.layout.conversation_list_header_new_chat, getListView(), false);

        // Wire up clicks
        view.findViewById(R.id.conversation_new_one_to_one).setOnClickListener(view_ -> onNewOneToOneClicked(view_));
        view.findViewById(R.id.conversation_new_group).setOnClickListener(view_ -> onNewGroupClicked(view_));

        registerForContextMenu(view);

        return view;
    }

    /**
     * Starts a new one-to-one conversation, logging the new-chat button as its source.
     */
    private void onNewOneToOneClicked(View v) {
        if (listener != null) {
            listener.onCreateConversation(FeedbackLogger.CreateConversationSourceType.TC_CREATE_SOURCE_NEW_CHAT_OR_CALL_BUTTON);
        }
    }

    /**
     * Asks the host to start creating a group.
     */
    private void onNewGroupClicked(View v) {
        if (listener != null) {
            listener.onNewGroupRequested();
        }
    }

    /**
     * Returns the data source of the conversation list, the conversation adapter by default.
     */
    protected StableIdListAdapter getDataSource() {
        // Defaults to the conversation adapter on first use; subclasses may override this to
        // supply another source.
        if (dataSource == null) {
            dataSource = conversationAdapter;
        }

        return dataSource;
    }

    /**
     * Asks for confirmation before deleting and leaving a group; cancel does nothing, confirm runs
     * the fragment's deleteSelectedConversation.
     */
    public static class DeleteConversationDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setIcon(R.drawable.ic_dialog_alert)
                    .setTitle(R.string.tc_delete_conversation_alert_title)
                    .setMessage(R.string.tc_delete_and_leave_conversation_alert_message)
                    .setPositiveButton(R.string.tc_alert_button_delete, (dialog, which) ->
                            onDeleteConfirmed(dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }

        private void onDeleteConfirmed(DialogInterface dialog, int which) {
            // The cast holds because handleContextItem shows this dialog through the child
            // fragment manager, making the list fragment its parent.
            ConversationListFragment parent = (ConversationListFragment) getParentFragment();
            parent.deleteSelectedConversation();
        }
    }

    /**
     * createHeaderView is called from the AddContactHeader constructor and inflates the layout
     * without attaching it; bindHeader sets the button text and its click handler; disconnect
     * needs no cleanup.
     */
    private AddContactHeader createAddContactHeader() {
        return new AddContactHeader() {
            @Override
            protected View createHeaderView() {
                final LayoutInflater inflater = LayoutInflater.from(getContext());
                return inflater.inflate(R.layout.tc_add_contact, getListView(), false);
            }

            @Override
            protected void bindHeader() {
                final View headerView = getHeaderView();
                final CtaTextButton addContactButton = (CtaTextButton) headerView.findViewById(R.id.add_contact_button);
                final View.OnClickListener onAddContact = v_ -> ConversationListFragment.this.onAddContactClicked(v_);

                addContactButton.setText(R.string.add_contact);
                addContactButton.setOnClickListener(onAddContact);
            }

            @Override
            protected void onDisconnect() {
            }
        };
    }

    private void onAddContactClicked(View v) {
        if (listener != null) {
            listener.onAddContactRequested();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only long presses on the list view build a menu; the header registered in
        // createNewChatHeader gets no items here.
        if (v == getListView()) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

            int position = info.position;
            // Positions below the header count belong to list header views, not conversations, so
            // no menu is built.
            int headerViewCount = getListView().getHeaderViewsCount();
            // if the position is within the list's header views, lets bail.
            if (position < headerViewCount) {
                return;
            }

            View target = info.targetView;
            // Only rows showing a conversation summary get menu items.
            if (target instanceof ConversationSummaryView) {
                addConversationMenuItems(menu, (ConversationSummaryView) target);
            }
        }
    }

    /**
     * Records the conversation id for later actions, then picks items: a group or all-system
     * conversation gets Delete, plus a highlighted Delete and leave when joined and not
     * all-system; a one-to-one gets View profile and Delete. For example, a joined group with real
     * members shows two items, a group already left shows one.
     */
    private void addConversationMenuItems(ContextMenu menu, ConversationSummaryView conversation) {
        ConversationSummaryWrapper conv = conversation.getConversation();
        if (conv == null) {
            return;
        }

        selectedConversationId = conv.getSummary().getConversationId();

        menu.setHeaderTitle(conv.getDisplayName());

        boolean allSystemMembers = conv.allMembersAreSystem();

        if (conv.getSummary().getIsGroupChat() || allSystemMembers) {
            boolean canLeave = conv.getSummary().getGroupConversationStatus() == GroupConversationStatus.GC_JOINED;

            menu.add(CONTEXT_MENU_GROUP_ID, MENU_ITEM_DELETE_PRIVATE, 0, R.string.tc_conversation_action_delete);

            if (canLeave && !allSystemMembers) {
                menu.add(CONTEXT_MENU_GROUP_ID, MENU_ITEM_DELETE_AND_LEAVE, 1, R.string.tc_conversation_action_delete_leave);
                // Position 1 is the item just added, since this branch adds exactly two items in
                // order 0 and 1.
                MenuItem item = menu.getItem(1);

                SpannableString titleSpan = new SpannableString(getString(R.string.tc_conversation_action_delete_leave));
                int textColor = ResourcesCompat.getColor(getResources(), R.color.palette_accent, null);
                // Colors the whole title with the accent color; the condensed title keeps the
                // plain text.
                titleSpan.setSpan(new ForegroundColorSpan(textColor), 0, titleSpan.length(), 0);

                item.setTitle(titleSpan);
                item.setTitleCondensed(titleSpan.toString());
            }
        } else {
            menu.add(CONTEXT_MENU_GROUP_ID, MENU_ITEM_OPEN, 0, R.string.tc_conversation_action_view_profile);
            menu.add(CONTEXT_MENU_GROUP_ID, MENU_ITEM_DELETE, 1, R.string.tc_conversation_action_delete);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items from other menu groups are left to other handlers by returning false.
        if (item.getGroupId() == CONTEXT_MENU_GROUP_ID) {
            return handleContextItem(item);
        }

        return false;
    }

    private boolean handleContextItem(MenuItem item) {
        if (item.getGroupId() != CONTEXT_MENU_GROUP_ID) {
            return false;
        }

        int itemId = item.getItemId();

        // The conversation is looked up again by the stored id, since the menu may be used after
        // the list changed; a missing conversation consumes nothing.
        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(
                tcService.getConversationSummaryById(selectedConversationId));

        if (conversation == null) {
            return false;
        }

        switch (itemId) {
            case MENU_ITEM_OPEN:
                // Opening routes through onConversationSelected, which shows the peer's profile.
                onConversationSelected(conversation);
                break;

            case MENU_ITEM_DELETE:
                deleteSelectedConversation();
                break;

            case MENU_ITEM_DELETE_PRIVATE:
                deleteSelectedPrivateConversation();
                break;

            case MENU_ITEM_DELETE_AND_LEAVE:
                // Delete and leave first asks for confirmation; the deletion runs from the
                // dialog's positive button.
                DialogFragment fragment = new DeleteConversationDialog();
                fragment.show(getChildFragmentManager(), fragment.getClass().getName());
                break;
            default:
                // ignore
                break;
        }

        // Once the conversation is found every item in this group counts as handled, including
        // unknown ids.
        return true;
    }

    @Override
    public void onResume() {
        // The summary handler is registered before the data refresh so callbacks triggered by the
        // table update reach this fragment.
        super.onResume();

        ensureHandlersRegistered();

        conversationAdapter.startRefreshing(false);

        m_listStateHelper.startRefreshing(false);

        refreshDataNow();

        // Handle search filter
        clearSearchFilter();

        m_addContactHeader.bindHeader();

        refreshContactMining();

        // Re-evaluate whether the family group header should be shown
        refreshFamilyWizardHeader();

        // Runs any action left pending by registration when a handler exists.
        RegisterHandler registrationHandler = MainApplication.getInstance2().getRegistrationHandler();
        if (registrationHandler != null) {
            registrationHandler.runPendingAction(getActivity());
        }
        // The loader-based badge count is delivered to updateBadge.
        BadgeCounter.refresh(getActivity(), getLoaderManager(), ConversationListFragment.this::updateBadge);
    }

    /**
     * A count of 0 hides the badge; a count of 3 shows it with 3. Nothing happens before the badge
     * view is known.
     */
    private void updateBadge(int count) {
        if (photoboothBadge != null) {
            if (count != 0) {
                photoboothBadge.setVisibility(View.VISIBLE);
                photoboothBadge.updateBadge(count, false);
            } else {
                photoboothBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Toggles the header row in the concatenating adapter without removing it, so it can appear
     * again if the flag returns.
     */
    private void refreshFamilyWizardHeader() {
        if (m_newFamilyGroupHeader != null) {
            boolean shouldShow = getUserInfoService().getShouldDisplayFamilyWizardOnConversationList();
            m_concatAdapter.setActive(m_newFamilyGroupHeader, shouldShow);
        }
    }

    /**
     * Resumes the list-state content paused by scrollToSelected.
     */
    public void refreshListState() {
        m_listStateHelper.resumeContent();
    }

    /**
     * Reloads the conversation list if the conversation summary table has updates.
     */
    private void refreshDataNow() {
        // The service reports whether the summary table changed; only then is the adapter notified
        // and the loading state re-read.
        if (tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_LIST_PAGE)) {
            Log.d("Tango.ConversationListFragmentSWIG", "refreshDataNow: ready to update");
            conversationAdapter.notifyDataSetChanged();
            onLoadingStatusChanged();
        } else {
            Log.d("Tango.ConversationListFragmentSWIG", "refreshDataNow: nothing to do");
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResume, so no summary callbacks arrive while the fragment is paused.
        super.onPause();
        conversationAdapter.stopRefreshing();
        m_listStateHelper.stopRefreshing();
        ensureHandlersUnregistered();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Repeating the unregister is harmless because the handler field is null after the first
        // call.
        ensureHandlersUnregistered();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Lets the add-contact header release what it bound when the view goes away.
        if (m_addContactHeader != null) {
            m_addContactHeader.onDisconnect();
        }
    }

    /**
     * Registers at most once because the field stays set until ensureHandlersUnregistered clears
     * it.
     */
    protected void ensureHandlersRegistered() {
        Log.d("Tango.ConversationListFragmentSWIG", "ensureHandlersRegistered");

        if (summaryHandler == null) {
            summaryHandler = new ConversationSummaryHandler();
            tcService.registerConversationSummaryHandler(summaryHandler);
        }
    }

    protected void ensureHandlersUnregistered() {
        Log.d("Tango.ConversationListFragmentSWIG", "ensureHandlersUnregistered");

        if (summaryHandler != null) {
            tcService.clearConversationSummaryHandler(summaryHandler);
            summaryHandler = null;
        }
    }

    /**
     * Swaps the progress view and the content; INVISIBLE keeps both laid out so the list does not
     * shift. It touches views, so it needs a created view, and it also tells the host.
     */
    void onLoadingStatusChanged() {
        boolean loading = tcService.isLoadingConversationSummaryNow();
        Log.d("Tango.ConversationListFragmentSWIG", "onLoadingStatusChanged: loading=" + loading);

        if (loading) {
            loadingProgressView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.INVISIBLE);
        } else {
            loadingProgressView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.VISIBLE);
        }

        if (listener != null) {
            listener.onLoadingStatusChanged();
        }
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onEmptyHook() {
    }

    /**
     * A group deletion shows a non-cancellable spinner and is skipped while one is already
     * showing; a one-to-one deletion runs with no spinner. The service's result arrives through
     * onDeleteConversationResultReturned, which closes the spinner.
     */
    void deleteSelectedConversation() {
        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(
                tcService.getConversationSummaryById(selectedConversationId));

        if (conversation == null) {
            Log.d("Tango.ConversationListFragmentSWIG", "deleteSelectedConversation: nothing to delete, aborting");
            // Clears the stale id so later actions do not keep retrying a missing conversation.
            selectedConversationId = null;
            return;
        }

        if (conversation.getSummary().getIsGroupChat()) {
            if (spinnerDialog != null) {
                // wait until the dialog progresses
                return;
            }

            // A joined group is left as well as deleted, so the spinner text says so.
            boolean canLeave = conversation.getSummary().getGroupConversationStatus() == GroupConversationStatus.GC_JOINED;

            String message = getString(
                    canLeave
                            ? R.string.tc_leave_and_delete_spinner
                            : R.string.tc_delete_spinner);

            // show the spinner dialog that doesn't allow touch outside to dismiss
            spinnerDialog = ProgressDialogFragment.newInstance(message, false);
            spinnerDialog.show(getActivity().getSupportFragmentManager(), SPINNER_FRAGMENT_TAG);
        }

        tcService.deleteConversation(conversation.getSummary().getConversationId());
    }

    /**
     * Deletes a group or all-system conversation with the two-argument service call, showing the
     * spinner in every case and returning early while one is already showing.
     */
    private void deleteSelectedPrivateConversation() {
        ConversationSummaryWrapper conversation = ConversationWrapperCache.getOrCreate(
                tcService.getConversationSummaryById(selectedConversationId));

        if (conversation == null) {
            Log.d("Tango.ConversationListFragmentSWIG", "deleteSelectedConversation: nothing to delete, aborting");
            selectedConversationId = null;
            return;
        }

        if (spinnerDialog != null) {
            // wait until the dialog progresses
            return;
        }

        String message = getString(R.string.tc_delete_spinner);
        // show the spinner dialog that doesn't allow touch outside to dismiss
        spinnerDialog = ProgressDialogFragment.newInstance(message, false);
        spinnerDialog.show(getActivity().getSupportFragmentManager(), SPINNER_FRAGMENT_TAG);

        tcService.deleteConversation(selectedConversationId, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks that arrive while the fragment is not resumed are ignored.
        if (!isResumed()) {
            return;
        }

        // Only conversation rows holding a summary wrapper open a conversation; the host is told
        // after the screen is started.
        if (v instanceof ConversationItemView) {
            ConversationItemView itemView = (ConversationItemView) v;
            Object model = itemView.getConversation();
            if (model instanceof ConversationSummaryWrapper) {
                ConversationSummaryWrapper item = (ConversationSummaryWrapper) model;
                openConversation(item);

                if (listener != null) {
                    listener.onConversationSelected(item);
                }
            }
        }
    }

    /**
     * The request code goes into the intent and to startActivityForResult, and
     * handleActivityResult recognises it when the screen returns.
     */
    private void openConversation(ConversationSummaryWrapper item) {
        Log.d("Tango.ConversationListFragmentSWIG", "openConversation");

        Intent intent = ConversationChatUtils.ConversationIntents.createConversationIntent(
                getActivity(),
                item.getSummary().getConversationId(),
                false,
                REQUEST_CODE_VIEW_CONVERSATION);
        startActivityForResult(intent, REQUEST_CODE_VIEW_CONVERSATION);
    }

    @Override
    public void onConversationSelected(ConversationSummaryWrapper conv) {
        if (conv.allMembersAreSystem()) {
            return;
        }

        if (!conv.getSummary().getIsGroupChat()) {
            TCDataContact contact = conv.getSummary().getPeer();
            if (contact.hasAccountId()) {
                SocialUtils.openTcContactProfile(getActivity(), contact, ContactDetailPayload.Source.FROM_RECENT_PAGE);
            }
        }
    }

    /**
     * Clears the filter at once when the core is ready; otherwise queues one clear for after
     * initialization, and the flag keeps repeated calls from queuing more.
     */
    public void clearSearchFilter() {
        Log.d("Tango.ConversationListFragmentSWIG", "clearSearchFilter");

        if (TangoApplication.getInstance().isCoreInitialized()) {
            searchFilterPending = false;
            clearFilterNow();
        } else if (!searchFilterPending) {
            TangoApplication.getInstance().runAfterCoreInitialization(this::clearFilterNow);
            searchFilterPending = true;
        }
    }

    private void clearFilterNow() {
        tcService.clearFilterForConversationSummaryTable();
    }

    /**
     * Returns whether a spinner was open; dismissing while allowing state loss keeps it from
     * failing after the activity has saved its state.
     */
    boolean dismissSpinner() {
        ProgressDialogFragment spinner = spinnerDialog;
        if (spinner != null) {
            spinner.dismissAllowingStateLoss();
            spinnerDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Shows an alert with the app name in its message, added to the activity's fragment manager.
     */
    void showGroupError() {
        DialogFragment fragment = AlertDialogFragment.newInstance(
                getContext(),
                -1,
                getString(R.string.tc_group_error_title),
                getString(R.string.tc_group_error_message, MultiAppUtils.getInstance().getAppName()),
                R.drawable.ic_dialog_alert,
                false);
        fragment.show(getActivity().getSupportFragmentManager(), fragment.getClass().toString());
    }

    /**
     * Registered only between onResume and onPause; each callback forwards to a fragment method.
     */
    class ConversationSummaryHandler extends TCConversationSummaryHandler {

        @Override
        public void onConversationSummaryLoadingStatusChanged() {
            Log.d("Tango.ConversationListFragmentSWIG", "onConversationSummaryLoadingStatusChanged");

            onLoadingStatusChanged();
        }

        @Override
        public void onConversationSummaryReadyToUpdate() {
            Log.d("Tango.ConversationListFragmentSWIG", "onConversationSummaryReadyToUpdate");

            refreshDataNow();
        }

        @Override
        public void onDeleteConversationResultReturned(boolean success, String conversationId) {
            Log.d("Tango.ConversationListFragmentSWIG",
                    "onDeleteConversationResultReturned: success=" + success + " conversationId=" + conversationId);

            // The spinner is closed whether or not the deletion succeeded; the error dialog
            // appears only on failure.
            dismissSpinner();
            if (!success) {
                showGroupError();
            }
        }
    }

    //
    // contact mining
    //

    private void refreshContactMining() {
        // Has the miner check and then update its state on every resume, then lets the mining
        // header record an impression when present.
        ContactMiner contactMiner = ContactMiner.getInstance(getContext());
        contactMiner.checkState();
        contactMiner.updateState();

        if (m_miningHeaderView != null) {
            m_miningHeaderView.checkImpression();
        }
    }

    @NonNull
    private UserInfoService getUserInfoService() {
        // Fetched once and cached for the fragment's lifetime.
        if (userInfoService == null) {
            userInfoService = AppServices.getInstance().getUserInfoService();
        }

        return userInfoService;
    }

    /**
     * A header holding the add contact button. The header view is created once and
     * attached to the list view along with the list view adapter.
     */
    static abstract class AddContactHeader {
        /**
         * Filled by the subclass's createHeaderView during this constructor, before the subclass's
         * own fields are set, so implementations should use only outer state there.
         */
        private final View headerView;

        AddContactHeader() {
            this.headerView = createHeaderView();
        }

        View getHeaderView() {
            return headerView;
        }

        /**
         * Creates a header view.
         *
         * @return the header view
         */
        protected abstract View createHeaderView();

        /**
         * Binds the header to whatever appropriate components are owned by the header.
         */
        protected abstract void bindHeader();

        /**
         * Disconnects with what is necessary to disconnect with.
         */
        protected abstract void onDisconnect();

    }

    /**
     * Left empty; the fragment is registered as a scroll listener but does not react to scroll
     * positions.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Left empty; scroll state changes are not used here.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    /**
     * Group id that marks this fragment's menu items, so onContextItemSelected can skip items from
     * other menus.
     */
    final private static int CONTEXT_MENU_GROUP_ID = 1;
    /**
     * Item ids count up from Menu.FIRST; their place in the menu comes from the order argument
     * given to menu.add, not from these values.
     */
    final private static int MENU_ITEM_OPEN = Menu.FIRST;
    final private static int MENU_ITEM_DELETE = Menu.FIRST + 1;
    final private static int MENU_ITEM_DELETE_PRIVATE = Menu.FIRST + 2;
    final private static int MENU_ITEM_DELETE_AND_LEAVE = Menu.FIRST + 3;
}
