/*
 * Shows a conversation's participants in a list with a spacer header, a header holding the
 * participant count and invite button, and a footer holding a remove-participants button.
 * Moderators enter a support action mode by long press or by the footer button, select
 * participants, then send a kick request while a progress dialog stays up until the kick handler
 * reports a result for the shown conversation. onResume registers the summary listener and kick
 * handler and onPause removes them. Summary updates recompute moderator status and refresh the
 * views. Scroll offsets go to the host's ScrollListener, and action mode state and the adapter
 * selection survive recreation through the saved state bundle.
 */
package com.prisatro.app.screens.tc;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.ConversationUtils;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.adapter.ContactSelectionAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.model.tc.ConversationWrapperCache;
import com.prisatro.app.social.SocialUtils;
import com.prisatro.app.tc.ConversationIdHandler;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.call_base.dialogs.ProgressDialogFragment;
import com.prisatro.corefacade.tc.TCDataContact;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCGroupChatHandler;
import com.prisatro.corefacade.util.ContactDetailPayload;
import com.prisatro.corefacade.util.StringVector;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

public class ConversationSettingsFragment2 extends ScrollAwareFragment implements ConversationSettingsCallbacks {
    public static final String FRAGMENT_TAG = "h";

    public static final String TAG = FRAGMENT_TAG;

    /**
     * Tag of the kick progress dialog in the child fragment manager; onCreateView looks it up
     * again so a dialog that survived recreation is still tracked and later dismissed.
     */
    public static final String CHILD_FRAGMENT_TAG = ProgressDialogFragment.class.getSimpleName();

    /**
     * Ties the action mode's lifetime to the adapter's selection mode and the footer button label,
     * which reads "done" while the mode is open and reverts when it closes.
     */
    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.group_chat_settings_action_mode, menu);

            participantsAdapter.enableSelectionMode();
            removeParticipantsButton.setText(getString(R.string.done));
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Delete shows only with at least one participant selected; updateContactSelection
            // invalidates the mode after every toggle so this runs again.
            if (participantsAdapter.getSelectionCount() > 0) {
                menu.findItem(R.id.menu_delete).setVisible(true);
            } else {
                menu.findItem(R.id.menu_delete).setVisible(false);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
            case R.id.menu_delete:
                // The mode stays open after this; it closes only when onKickResult sees success.
                kickSelectedParticipants();
                break;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs both when the user closes the mode and after setActionModeActive(false) calls
            // finish(); nulling actionMode here is how the rest of the class learns the mode
            // ended.
            actionMode = null;
            participantsAdapter.clearSelection();
            removeParticipantsButton.setText(getString(R.string.tc_conversation_remove_participants));
        }
    }

    /**
     * Results carry a conversation ID, and those for any other conversation are ignored, so only a
     * kick in the shown conversation closes the dialog.
     */
    private class GroupChatKickHandler extends TCGroupChatHandler {
        @Override
        public void onKickSucceed(String conversationID) {
            Log.d(TAG, "onKickSucceed");
            if (!conversationID.equals(conversationId)) {
                return;
            }
            onKickResult(true);
        }

        @Override
        public void onKickFailed(String conversationID, int errorCode) {
            Log.d(TAG, "onKickFailed");
            if (!conversationID.equals(conversationId)) {
                return;
            }
            onKickResult(false);
        }
    }

    private class ConversationSummaryListener extends ConversationIdHandler {
        private ConversationSummaryListener(String conversationId) {
            super(conversationId);
        }

        @Override
        public void onConversationSummaryUpdated() {
            Log.d(TAG, "onConversationSummaryUpdated");
            refreshConversationState();

            // Recomputed before updateHeaderViews because the footer's visibility reads
            // isModerator.
            isModerator = computeIsModerator();
            updateHeaderViews();
        }

        @Override
        public void onConversationIdChanged(String newConversationId) {
            Log.d(TAG, "onConversationIdChanged");
            super.onConversationIdChanged(newConversationId);
            // The handler is moved while conversationId still holds the old ID, since clearing
            // must use the ID it was registered under; assigning first would clear under the wrong
            // ID.
            if (groupChatKickHandler != null) {
                AppServices.getInstance().getTCService().clearGroupChatHandler(conversationId, groupChatKickHandler);
                AppServices.getInstance().getTCService().registerGroupChatHandler(newConversationId, groupChatKickHandler);
            }
            conversationId = newConversationId;
            refreshConversationState();
        }
    }

    private ListView listView;
    private ContactSelectionAdapter participantsAdapter;
    private ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private ProgressDialogFragment kickDialog;
    private GroupChatKickHandler groupChatKickHandler;
    private ConversationSummaryListener conversationSummaryListener;

    /**
     * Read from the arguments in onCreateView and replaced when the listener reports a new ID.
     */
    private String conversationId;
    /**
     * Cached result of computeIsModerator; it gates long press selection and the footer's
     * visibility.
     */
    private boolean isModerator;

    /**
     * Position comes from the base class's argument bundle; the conversation ID is added to the
     * same bundle and both are read back in onCreateView.
     */
    public static ConversationSettingsFragment2 newInstance(String conversationId, int fragmentPosition) {
        ConversationSettingsFragment2 fragment = new ConversationSettingsFragment2();

        Bundle args = createArguments(fragmentPosition);
        args.putString("KEY_CONVERSATION_ID", conversationId);

        fragment.setArguments(args);
        return fragment;
    }

    private TextView participantsCountView;
    private View inviteButton;

    private View buttonContainer;
    private Button removeParticipantsButton;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // setActionModeActive casts the activity to start a support action mode, so an unsuitable
        // host is rejected at attach time instead of at first use.
        if (!(activity instanceof AppCompatActivity)) {
            throw new IllegalArgumentException("Containing activity should be subclassed from AppCompatActivity to support action mode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationId = getArguments().getString("KEY_CONVERSATION_ID");
        fragmentPosition = getArguments().getInt("KEY_FRAGMENT_POSITION");

        // Null unless a dialog was already shown before recreation; showKickingDialog then skips
        // adding a second one.
        kickDialog = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(CHILD_FRAGMENT_TAG);

        final View view = inflater.inflate(R.layout.conversation_settings_list_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header and footer rows report a negative id and are ignored; for other rows the
                // id is used as the adapter index.
                if (id < 0) {
                    return;
                }

                TCDataContact contactData = (TCDataContact) participantsAdapter.getItem((int) id);

                // Outside action mode a tap opens the contact's profile; inside it the tap toggles
                // that contact's selection.
                if (actionMode == null) {
                    SocialUtils.openTcContactProfile(getActivity(), contactData, ContactDetailPayload.Source.FROM_CONVERSATION_SETTINGS_PAGE);
                } else {
                    updateContactSelection(view, contactData.getAccountId());
                }
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return false;
                }

                // Non-moderators can never start selection, and the row with id 0 never starts it
                // either.
                if (!isModerator || id == 0) {
                    return false;
                }

                // The mode must exist first, because updateContactSelection does nothing while
                // actionMode is null.
                setActionModeActive(true);

                TCDataContact item = (TCDataContact) participantsAdapter.getItem((int) id);
                updateContactSelection(view, item.getAccountId());
                return true;
            }
        });

        // This spacer sits at list position 0 and the participants header at position 1, the two
        // positions computeScrollOffset treats specially.
        View headerViewPlaceholder = inflater.inflate(R.layout.scrollable_header_view_placeholder, listView, false);
        listView.addHeaderView(headerViewPlaceholder);

        View listHeaderView = inflater.inflate(R.layout.conversation_participants_list_header, listView, false);

        participantsCountView = (TextView) listHeaderView.findViewById(R.id.participants_count);

        inviteButton = listHeaderView.findViewById(R.id.btn_invite);
        inviteButton.setOnClickListener((View v) -> onInviteClick(v));

        listView.addHeaderView(listHeaderView);

        View listFooterView = inflater.inflate(R.layout.conversation_settings_footer, listView, false);

        buttonContainer = listFooterView.findViewById(R.id.button_container);

        removeParticipantsButton = (Button) listFooterView.findViewById(R.id.button_remove_participants);
        removeParticipantsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside action mode the button opens it; inside it, a non-empty selection is
                // kicked and an empty one just closes the mode.
                if (actionMode == null) {
                    updateActionModeTitle(true);
                } else {
                    if (participantsAdapter.getSelectionCount() > 0) {
                        kickSelectedParticipants();
                    } else {
                        setActionModeActive(false);
                    }
                }
            }
        });

        listView.addFooterView(listFooterView);

        // Headers and footer are added before setAdapter, an order older Android versions require.
        participantsAdapter = new ContactSelectionAdapter(conversationId);
        listView.setAdapter(participantsAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The offset is reported together with this page's position so the host knows
                // which page scrolled.
                int scrollOffset = computeScrollOffset(view.getChildAt(0), view.getFirstVisiblePosition());
                scrollListener.onScrollChanged(scrollOffset, ConversationSettingsFragment2.this.fragmentPosition);
            }
        });

        // Selection is restored first so that updateActionModeTitle shows the right count, and it
        // also reopens the mode when the restored selection is not empty.
        if (savedInstanceState != null) {
            participantsAdapter.onRestoreInstanceState(savedInstanceState);
            setActionModeActive(savedInstanceState.getBoolean("EXTRA_IS_IN_ACTION_MODE", false));
            updateActionModeTitle(false);
        }

        return view;
    }

    private void onInviteClick(View v) {
        // Guards against clicks that arrive after the fragment has been detached.
        if (!isAdded()) {
            return;
        }

        android.support.v4.app.FragmentActivity activity = getActivity();

        // Only this host type handles invites; under any other activity the click has no effect.
        if (activity instanceof ConversationSettingsActivitySWIG) {
            ((ConversationSettingsActivitySWIG) activity).onAddParticipantsClick(v);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A conversation that no longer exists closes the screen before any handler is registered.
        if (!ConversationUtils.checkConversationExists(getActivity(), conversationId)) {
            getActivity().finish();
            return;
        }

        // Handlers are registered before state is read so updates arriving from now on are not
        // missed.
        registerHandlers();

        isModerator = computeIsModerator();
        updateHeaderViews();
        refreshConversationState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the handlers here means no callbacks touch the views while paused; onResume
        // creates fresh ones.
        unregisterHandlers();
    }

    @Override
    public void onSettingsUpdated() {
    }

    @Override
    public void exitActionMode() {
        setActionModeActive(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView to reopen the action mode after recreation.
        outState.putBoolean("EXTRA_IS_IN_ACTION_MODE", actionMode != null);
        participantsAdapter.onSaveInstanceState(outState);
    }

    @Override
    public void scrollToTop(int scrollPos) {
        // With scrollPos 0 the list jumps only if its first visible position is still 0, for
        // example snapping a half-scrolled spacer; if position 3 is first, nothing moves. Any
        // other scrollPos always jumps to the top.
        if (scrollPos == 0) {
            if (listView == null || listView.getFirstVisiblePosition() >= 1) {
                return;
            }
        }
        listView.setSelection(0);
    }

    /**
     * The listener is initialized before it is returned; unregisterHandlers pairs it with
     * destroy().
     */
    private ConversationSummaryListener createConversationSummaryListener(String conversationId) {
        ConversationSummaryListener conversationSummaryListener = new ConversationSummaryListener(conversationId);
            conversationSummaryListener.init();
        return conversationSummaryListener;
    }

    /**
     * The null checks make repeated calls harmless, and each handler is bound to conversationId as
     * it stands at registration.
     */
    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");

        if (conversationSummaryListener == null) {
            conversationSummaryListener = createConversationSummaryListener(conversationId);
        }

        if (groupChatKickHandler == null) {
            groupChatKickHandler = new GroupChatKickHandler();
            AppServices.getInstance().getTCService().registerGroupChatHandler(conversationId, groupChatKickHandler);
        }
    }

    /**
     * Clearing under the current conversationId matches the registration because
     * onConversationIdChanged re-registers the handler under each new ID.
     */
    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");

        if (conversationSummaryListener != null) {
            conversationSummaryListener.destroy();
            conversationSummaryListener = null;
        }

        if (groupChatKickHandler != null) {
            AppServices.getInstance().getTCService().clearGroupChatHandler(conversationId, groupChatKickHandler);
            groupChatKickHandler = null;
        }
    }

    /**
     * toggleSelection returns the new state, which is set on the row directly so it shows at once;
     * invalidate reruns onPrepareActionMode for the delete item.
     */
    private void updateContactSelection(View view, String contactId) {
        if (actionMode != null) {
            boolean isSelected = participantsAdapter.toggleSelection(contactId);
            view.findViewById(R.id.contact_root).setSelected(isSelected);
            actionMode.invalidate();
            updateActionModeTitle(false);
        }
    }

    /**
     * Passing true forces the mode open, and any selection also opens it. With 2 selected the
     * title is the plural string for 2; with none it falls back to the remove-participants text if
     * the mode is open.
     */
    private void updateActionModeTitle(boolean toggle) {
        if (toggle) {
            setActionModeActive(true);
        }

        int selected = participantsAdapter.getSelectionCount();
        if (selected > 0) {
            setActionModeActive(true);
            actionMode.setTitle(getResources().getQuantityString(R.plurals.select_contact_actionbar_title_actionmode_selected,
                    selected,
                    selected));
        } else {
            if (actionMode != null) {
                actionMode.setTitle(getString(R.string.tc_conversation_remove_participants));
            }
        }
    }

    /**
     * Calls that match the current state do nothing; closing goes through finish(), whose callback
     * nulls actionMode.
     */
    private void setActionModeActive(boolean active) {
        if (active && actionMode == null) {
            if (actionModeCallback == null) {
                actionModeCallback = new ActionModeCallback();
            }
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        } else if (!active && actionMode != null) {
            actionMode.finish();
        }
    }

    /**
     * At most one progress dialog exists; kickDialog stays non-null until dismissKickDialog runs.
     */
    private void showKickingDialog(String message) {
        if (kickDialog == null) {
            kickDialog = ProgressDialogFragment.newInstance(message, false);
            kickDialog.show(getChildFragmentManager(), CHILD_FRAGMENT_TAG);
        }
    }

    /**
     * Returns whether a dialog was showing. State loss is allowed because a kick result can arrive
     * after the state has been saved.
     */
    private boolean dismissKickDialog() {
        if (kickDialog != null) {
            kickDialog.dismissAllowingStateLoss();
            kickDialog = null;
            return true;
        }
        return false;
    }

    /**
     * Asks the service to refresh its summary table, leaves action mode once the user is no longer
     * in the group, and redraws the rows; the adapter is null until onCreateView has run.
     */
    private void refreshConversationState() {
        AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_SETTINGS_PAGE);

        if (!ConversationUtils.isSelfInGroupChat(conversationId)) {
            setActionModeActive(false);
        }

        if (participantsAdapter != null) {
            participantsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On success, closing the mode also clears the selection; on failure the mode and selection
     * stay so the user can retry.
     */
    private void onKickResult(boolean success) {
        dismissKickDialog();

        if (success) {
            setActionModeActive(false);
        } else {
            showKickErrorDialog();
        }
    }

    private void updateHeaderViews() {
        // Shown only for group chats, formatted from the badge count, for example "(5)".
        if (participantsCountView != null && ConversationUtils.isGroupChat(conversationId)) {
            int count = ConversationUtils.getConversationBadgeCount(conversationId);
            participantsCountView.setText(String.format("(%d)", count));
        }

        if (inviteButton != null) {
            // In a group chat the invite button shows only while the user is still a member; in a
            // one-to-one chat it shows only if the peer is not a stranger and supports group chat.
            ConversationSummaryWrapper summaryWrapper = ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
            if (summaryWrapper.getSummary().getIsGroupChat()) {
                inviteButton.setVisibility(ConversationUtils.isSelfInGroupChat(conversationId) ? View.VISIBLE : View.GONE);
            } else {
                // we will show invite button in the case, that peer supports groups
                TCDataContact remoteParty = summaryWrapper.getSummary().getPeer();
                inviteButton.setVisibility((!remoteParty.isStranger() && remoteParty.supportsGroupChat(AppServices.getInstance().getContactHelpService())) ? View.VISIBLE: View.GONE);
            }
        }

        if (buttonContainer != null) {
            buttonContainer.setVisibility(isModerator ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requires a group chat whose summary allows inviting and marks the user as moderator; any
     * other chat yields false.
     */
    private boolean computeIsModerator() {
        if (ConversationUtils.isGroupChat(conversationId)) {
            ConversationSummaryWrapper summaryWrapper = ConversationWrapperCache.getOrCreate(AppServices.getInstance().getTCService().getConversationSummaryById(conversationId));
            TCDataConversationSummary summary = summaryWrapper.getSummary();
            return summaryWrapper.canInvite() && summary.getIsGroupModerator();
        }

        return false;
    }

    private void kickSelectedParticipants() {
        // The selected account IDs are sent in one request; the dialog then stays until
        // GroupChatKickHandler reports a result for this conversation.
        StringVector kicks = TangoUtils.fromStringArray(participantsAdapter.getSelectedAccountIds());
        StringVector delivered = new StringVector();

        AppServices.getInstance().getTCService().kickFromGroupChat(conversationId, kicks, delivered);

        showKickingDialog(getString(R.string.tc_kicking_user_alert_title));
    }

    private void showKickErrorDialog(){
        // The error message includes the app name, and the dialog's class name serves as its tag.
        android.support.v4.app.DialogFragment dlg = AlertDialogFragment.newInstance(getActivity(),
                -1,
                getString(R.string.tc_group_error_title),
                getString(R.string.tc_group_error_message, MultiAppUtils.getInstance().getAppName()),
                R.drawable.ic_dialog_alert,
                false);
        dlg.show(getChildFragmentManager(), dlg.getClass().toString());
    }
}
