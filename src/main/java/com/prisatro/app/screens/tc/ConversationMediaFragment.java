/*
 * Shows a conversation's media messages in a header grid fed by the TC service's media message
 * table, and lets the user select messages to forward, save as images or delete. The fragment
 * reports to the service when the conversation is entered, made visible, hidden and left. Between
 * onResume and onPause it keeps a MessageHandler registered, so service events update the table
 * and refresh the adapter. The selection is a set of message ids: it is pruned against the adapter
 * after each refresh and saved with the action-mode flag across recreation. Saving runs as a
 * SaveMediaJob whose steps are posted one at a time on a Handler: each step requests storage
 * permission, copies one image and then posts the next step, and when the queue is empty a toast
 * reports the outcome.
 */
package com.prisatro.app.screens.tc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import android.widget.Toast;

import com.prisatro.app.R;
import com.prisatro.app.controller.ConversationHost;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.forward.ForwardActivityHelper;
import com.prisatro.app.fragment.DeleteMessagesDialogFragment;
import com.prisatro.app.model.tc.MessageWrapper;
import com.prisatro.app.model.tc.MusicMessageWrapper;
import com.prisatro.app.model.tc.TCMessageWrapperSurprise;
import com.prisatro.app.util.RxLifecycle;
import com.prisatro.app.widget.HeaderGridView;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.social2.ListenerHolder;
import com.prisatro.call_base.screens.picture.PictureDownscaler;
import com.prisatro.call_base.util.cache.ProfileImageCache;
import com.prisatro.call_base.util.permission.PermissionManager;
import com.prisatro.corefacade.tc.TCConversationHandler;
import com.prisatro.corefacade.tc.TCDataMessage;
import com.prisatro.corefacade.tc.TCDataMessagePointerWrapper;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.ConversationMessageType;
import com.prisatro.xmpp.SessionMessages.LoadMoreMessageStatus;
import com.prisatro.xmpp.SessionMessages.MessageTableType;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves as conversation host for the message controllers, adapter host for selection and
 * load-more, and settings callback; host operations that the media grid does not support throw
 * UnsupportedOperationException.
 */
public class ConversationMediaFragment extends ScrollAwareFragment implements ConversationHost, ConversationMediaAdapter.Host, ConversationSettingsCallbacks {
    /**
     * Used as the tag for every Log.d call in this class.
     */
    public static final String TAG = "f";
    public static final String FRAGMENT_TAG = "f";

    /**
     * Keys for the instance state written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String EXTRA_IS_IN_ACTION_MODE = "EXTRA_IS_IN_ACTION_MODE";
    private static final String EXTRA_IS_FIRST_DISPLAY_OF_CONVERSATION = "EXTRA_IS_FIRST_DISPLAY_OF_CONVERSATION";
    private static final String EXTRA_SELECTED_MESSAGE_IDS = "EXTRA_SELECTED_MESSAGE_IDS";
    /**
     * Argument key written by newInstance and read in onCreateView, so fragments must be built
     * through newInstance.
     */
    private static final String KEY_CONVERSATION_ID = "KEY_CONVERSATION_ID";

    /**
     * Upper bound on selectedMessageIds; with 20 ids already selected, selecting another only
     * shows a toast and leaves the set unchanged.
     */
    private static final int MAX_SELECTION_SIZE = 20;

    public static final String DELETE_DIALOG_TAG = DeleteMessagesDialogFragment.class.getSimpleName();
    private ConversationMediaAdapter adapter;
    private com.prisatro.app.forward.ForwardActivityHelper shareHelper;
    private String conversationId;

    private HeaderGridView gridView;
    private MessageHandler conversationHandler;
    private TCService tcService;
    private MenuItem startActionModeItem;
    private MenuItem shareItem;
    private MenuItem deleteItem;
    private MenuItem downloadItem;
    private int pageSize;
    /**
     * Stays true until onCreateView has reported entering the conversation; it is saved in the
     * state bundle so a recreated fragment does not report entering a second time.
     */
    private boolean isFirstDisplay = true;
    /**
     * Set in onSaveInstanceState and reset in onCreateView and onResume; while it is true, onStop
     * does not report leaving the conversation.
     */
    private boolean isSavingState = false;
    private ActionModeCallback actionModeCallback;
    private com.prisatro.app.controller.MessageControllerRegistry mediaClickHandler;
    private ActionMode actionMode;
    /**
     * Set by onSettingsUpdated so the next onResume forces a refresh; only exitActionMode clears
     * it.
     */
    private boolean pendingRefresh=false;
    /**
     * Holds message ids rather than grid positions, so a selection survives reordering;
     * onCreateView replaces it with the restored set.
     */
    private HashSet<Integer> selectedMessageIds = new HashSet<>();
    private Toast toast;
    private View gridWrapper;
    /**
     * Non-null while a save is running; isDownloadInProgress reads it, and the download item stays
     * hidden while it is set.
     */
    private SaveMediaJob saveJob;

    private String originalTitle;

    /**
     * Options-menu participation is enabled here so that onCreateOptionsMenu gets called for this
     * fragment.
     */
    public ConversationMediaFragment() {
        this.tcService = AppServices.getInstance().getTCService();
        setHasOptionsMenu(true);
    }

    @Override
    public String getConversationId() {
        return conversationId;
    }

    @Override
    public boolean isMessageSelected(int messageId) {
        return selectedMessageIds.contains(messageId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Prefetches only when the load-more status is 0.
        if (tcService.getLoadMoreMessagesStatus(conversationId, MessageTableType.MEDIA_MESSAGE_TABLE) == LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_LOCAL) {
            prefetchMoreMessages();
        }
    }

    @Override
    public void scrollToTop(int fragmentPosition) {
        if (gridView != null) {
            gridView.setSelection(0);
        }
    }

    /**
     * createArguments supplies the bundle that carries the fragment position; the conversation id
     * is added to it, and onCreateView reads both back.
     */
    public static ConversationMediaFragment newInstance(String conversationId, int fragmentPosition){
        ConversationMediaFragment fragment = new ConversationMediaFragment();
        Bundle args = createArguments(fragmentPosition);
        args.putString(KEY_CONVERSATION_ID, conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rejects host activities that are not BaseActivity, because onCreateView casts the activity
     * to register the forward helper as a lifecycle listener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof BaseActivity)) {
            throw new IllegalArgumentException("Containing activity should be subclassed from ActionBarActivityBase to support action mode and sharing");
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationId = getArguments().getString(KEY_CONVERSATION_ID);
        fragmentPosition = getArguments().getInt("KEY_FRAGMENT_POSITION");
        // Kept so the scroll listener, onPause and exitActionMode can restore the activity title
        // after it has been switched to the media label.
        originalTitle = getActivity().getTitle().toString();
        View view = inflater.inflate(R.layout.conversation_settings_gallery_fragment, container, false);
        gridWrapper = view.findViewById(R.id.grid_wrapper);
        gridView = (HeaderGridView) gridWrapper.findViewById(R.id.grid);

        // The placeholder header takes up the top of the grid, so grid positions differ from
        // message positions; the click handlers therefore use the row id, and refreshMessageAt
        // adds the header cells back in.
        View header = inflater.inflate(R.layout.scrollable_header_view_placeholder, gridView, false);
        gridView.addHeaderView(header);

        adapter = new ConversationMediaAdapter(getActivity(), this);
        gridView.setAdapter(adapter);

        View gridEmptyView = gridWrapper.findViewById(android.R.id.empty);
        gridView.setEmptyView(gridEmptyView);
        gridWrapper.setVisibility(View.INVISIBLE); // revealed in updateLoadingState

        // The registry returns a controller for each message type; the tap handler uses it to open
        // a message outside action mode.
        mediaClickHandler = new com.prisatro.app.controller.MessageControllerRegistry(getActivity(), getActivity(), getActivity().getSupportFragmentManager(), null, this, savedInstanceState);
        // One page size from resources serves both table updates and prefetches.
        pageSize = getResources().getInteger(R.integer.tc_media_activity_page_size);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative id marks a cell that is not a message, so the tap is ignored.
                if (id < 0) {
                    return;
                }

                // The row id, cast to int, is the message's position in the adapter; it is used
                // for both the load-more check and getMessage.
                int messagePosition = (int) id;
                if (adapter.isLoadMoreItem(messagePosition)) {
                    prefetchMoreMessages();
                } else {
                    MessageWrapper wrapper = adapter.getMessage(messagePosition);
                    if (isActionModeActive()) {
                        toggleSelection(wrapper);
                    } else {
                        mediaClickHandler.getController(wrapper.getMessage().getType()).viewMessage(view, wrapper);
                    }
                }
            }
        });

        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long presses on cells without a message id are left unhandled, while a long
                // press on the load-more cell is consumed and does nothing.
                if (id < 0) {
                    return false;
                }

                int messagePosition = (int) id;
                if (adapter.isLoadMoreItem(messagePosition)) {
                    return true;
                }

                // Once action mode is active, a long press is not handled; taps toggle selection
                // instead.
                if (isActionModeActive()) {
                    return false;
                }

                // Action mode has to exist before the first selectMessage, so that
                // updateActionModeUi finds it and shows a count of 1.
                startActionMode();
                selectMessage(adapter.getMessage(messagePosition).getMessage().getMessageId());
                return true;
            }
        });

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if(getActivity() != null) {
                    // The title switches to the media label as soon as the first visible item
                    // index is 1 or more, and goes back to the original title at index 0.
                    if (firstVisibleItem >= 1) {
                        getActivity().setTitle(getString(R.string.tc_show_media));

                    } else {
                        getActivity().setTitle(originalTitle);

                    }
                }
                // The offset and fragmentPosition are passed to the inherited scrollListener so it
                // can track how far this grid has scrolled.
                int offset = computeScrollOffset(view.getChildAt(0), view.getFirstVisiblePosition());
                scrollListener.onScrollChanged(offset, fragmentPosition);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        // After a successful forward, the selection is cleared, which also finishes action mode
        // because clearSelection passes true.
        shareHelper = new ForwardActivityHelper(getActivity());
        shareHelper.setListener(new ForwardActivityHelper.ForwardListener() {
            @Override
            public void onForwardSucceeded() {
                clearSelection();
            }
        });

        ((BaseActivity) getActivity()).addActivityLifeCycleListener(shareHelper);

        // A new view means no save is pending, so onStop may again report leaving the
        // conversation.
        isSavingState = false;

        if (savedInstanceState != null) {
            isFirstDisplay = savedInstanceState.getBoolean(EXTRA_IS_FIRST_DISPLAY_OF_CONVERSATION, true);

            // Action mode starts before the saved set is restored; pruneSelection then drops any
            // ids the adapter does not hold and updates the title without finishing an empty
            // selection.
            if (savedInstanceState.getBoolean(EXTRA_IS_IN_ACTION_MODE, false)) {
                startActionMode();
                selectedMessageIds  = (HashSet<Integer>) savedInstanceState.getSerializable(EXTRA_SELECTED_MESSAGE_IDS);
                pruneSelection();
            }
        }

        // Entering is reported only on the first creation; the flag is then saved, so recreation
        // reports only visibility, in onResume.
        if (isFirstDisplay) {
            Log.d(TAG, "digestIntent: calling onEnteringConversation");
            AppServices.getInstance().getTCService().onEnteringConversation(conversationId, getConversationType(), 1);
            isFirstDisplay = false;
        }

        return view;
    }

    /**
     * Removing an id passes true, so deselecting the last message finishes action mode; adding an
     * id goes through selectMessage and its size cap.
     */
    private void toggleSelection(MessageWrapper wrapper) {
        int messageId = wrapper.getMessage().getMessageId();
        if (selectedMessageIds.contains(messageId)) {
            selectedMessageIds.remove(messageId);
            updateActionModeUi(true);
        } else {
            selectMessage(messageId);
        }
    }

    private void selectMessage(int messageId) {
        if (selectedMessageIds.size() >= MAX_SELECTION_SIZE) {
            showToast(getString(R.string.tc_message_multi_selection_max, MAX_SELECTION_SIZE));
        } else {
            selectedMessageIds.add(messageId);
            updateActionModeUi(true);
        }
    }

    /**
     * Asks the service to update the media table by pageSize rows, and continues only when the
     * table changed or force is set. It then prunes the selection, shows the start item only if
     * there are messages, and redraws.
     */
    public void refreshConversation(boolean force) {
        if (tcService.tryUpdateConversationMessageTable(conversationId, pageSize, MessageTableType.MEDIA_MESSAGE_TABLE).getUpdated() || force) {
            pruneSelection();
            if (startActionModeItem != null) {
                startActionModeItem.setVisible(adapter.getMessageCount() != 0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing before onCreateView has built the adapter. It collects the selected ids still
     * present in the adapter, walking from last to first, and then removes the rest in a second
     * pass so the set is not changed while it is being iterated. Example: selected {5, 9} with
     * only 9 in the adapter leaves {9}. It passes false, so an emptied selection keeps action mode
     * open.
     */
    private void pruneSelection() {
        if (adapter == null) {
            return;
        }

        Set<Integer> availableMessageIds = new HashSet<>();
        if (selectedMessageIds.size() > 0) {
            // get available message from adapter
            for (int i = adapter.getMessageCount() - 1; i >= 0; --i) {
                int messageId = adapter.getMessage(i).getMessage().getMessageId();
                if (selectedMessageIds.contains(messageId)) {
                    availableMessageIds.add(messageId);
                }
            }

            // remove unavailable message ids
            List<Integer> idsToRemove = new ArrayList<Integer>();
            for (int messageId : selectedMessageIds) {
                if (!availableMessageIds.contains(messageId)) {
                    idsToRemove.add(messageId);
                }
            }

            if (idsToRemove.size() > 0) {
                for (int messageId : idsToRemove) {
                    selectedMessageIds.remove(messageId);
                }
            }
        }
        updateActionModeUi(false);
    }

    private void prefetchMoreMessages() {
        tcService.tryPrefetchMoreConversationMessages(conversationId, pageSize, 1);
    }

    /**
     * Requests a summary update and then re-evaluates whether the grid should be shown.
     */
    private void updateConversationSummary() {
        tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
        updateLoadingState();
    }

    /**
     * The grid stays invisible while the service reports that the media table is initializing, and
     * becomes visible once it is not.
     */
    private void updateLoadingState() {
        if (tcService.isConversationInitializing(conversationId, MessageTableType.MEDIA_MESSAGE_TABLE)) {
            gridWrapper.setVisibility(View.INVISIBLE);
        } else {
            gridWrapper.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds a single cell in place when it is on screen, instead of redrawing the whole grid.
     * The child index is the position minus the first visible position plus one cell per column
     * for each header, because a header spans a full row. Example: first visible 4, position 6,
     * one header, 3 columns gives child 6 - 4 + 3 = 5.
     */
    private void refreshMessageAt(int messagePositionInTable) {
        // first visible position
        int start = gridView.getFirstVisiblePosition();
        // check if the message is visible on UI
        if (messagePositionInTable < start || messagePositionInTable > gridView.getLastVisiblePosition()) {
            return;
        }

        if (!gridView.isLayoutRequested()) {
            // calculate the item position in UI
            int uiPosition = messagePositionInTable - start + gridView.getHeaderViewCount() * gridView.getNumColumns();

            // update item
            adapter.getView(messagePositionInTable, gridView.getChildAt(uiPosition), gridView);
        } else {
            // If layout is in progress (list is being scrolled), layout needs to be deferred until next frame
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Updates the summary first, then registers the handler so later events arrive, then reports
     * visibility; a refresh left pending by onSettingsUpdated is forced here.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateConversationSummary();
        registerHandlers();
        Log.d(TAG, "onResume: calling onConversationVisible");
        tcService.onConversationVisible(conversationId, getConversationType(), 1);

        isSavingState = false;
        if (pendingRefresh)
            refreshConversation(true);
    }

    /**
     * Unregistering here means no service events reach the fragment while it is paused; the title
     * is restored because the scroll listener may have changed it.
     */
    @Override
    public void onPause() {
        super.onPause();
        unregisterHandlers();

        Log.d(TAG, "onPause: calling onConversationHidden");
        tcService.onConversationHidden(conversationId, 1);
        if(getActivity() != null) {
            getActivity().setTitle(originalTitle);
        }
    }

    /**
     * Marks a refresh as pending so the next onResume repeats it, and also refreshes right away.
     */
    @Override
    public void onSettingsUpdated() {
        pendingRefresh = true;
        refreshConversation(true);
    }

    /**
     * Scrolls to the top when there are items, restores the title and finishes action mode, whose
     * destroy callback clears the selection; it also drops any pending refresh.
     */
    @Override
    public void exitActionMode() {
        if(gridView != null && adapter != null && !adapter.isEmpty()) {
            gridView.setSelection(0);
        }
        if(getActivity() != null) {
            getActivity().setTitle(originalTitle);
            if (isActionModeActive()) {
                actionMode.finish();
            }
        }
        pendingRefresh = false;
    }

    /**
     * Leaving is reported only when the activity is finishing and no state save is in progress, so
     * a configuration change does not count as leaving.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!isSavingState && getActivity() != null && getActivity().isFinishing()) {
            Log.d(TAG, "onStop: calling onLeavingConversation");
            tcService.onLeavingConversation(conversationId, 1);
        }
    }

    /**
     * Before the adapter exists the start item is hidden; refreshConversation updates its
     * visibility as the message count changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.conversation_media, menu);

        startActionModeItem = menu.findItem(R.id.menu_start_action_mode);
        if (adapter != null) {
            startActionModeItem.setVisible(adapter.getMessageCount() != 0);
        } else {
            startActionModeItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_start_action_mode) {
            startActionMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks that state is being saved, so the onStop that follows does not report leaving the
     * conversation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSavingState = true;
        outState.putBoolean(EXTRA_IS_FIRST_DISPLAY_OF_CONVERSATION, isFirstDisplay);
        outState.putSerializable(EXTRA_SELECTED_MESSAGE_IDS, selectedMessageIds);
        outState.putBoolean(EXTRA_IS_IN_ACTION_MODE, isActionModeActive());
    }

    /**
     * The null check makes repeated calls register only one handler; unregisterHandlers clears the
     * field so that the next onResume registers a new one.
     */
    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");
        if (conversationHandler == null) {
            conversationHandler = new MessageHandler();
            tcService.registerConversationHandler(conversationId, conversationHandler, MessageTableType.MEDIA_MESSAGE_TABLE);
        }
    }

    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");
        if (conversationHandler != null) {
            tcService.clearConversationHandler(conversationId, conversationHandler, MessageTableType.MEDIA_MESSAGE_TABLE);
            conversationHandler = null;
        }
    }

    /**
     * Returns false if action mode is already active. The support library calls onCreateActionMode
     * during startSupportActionMode, so the menu item fields are set before updateActionModeUi
     * reads them.
     */
    private boolean startActionMode() {
        if (isActionModeActive()) {
            return false;
        }

        if (actionModeCallback == null) {
            actionModeCallback = new ActionModeCallback();
        }

        actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(actionModeCallback);
        updateActionModeUi(false);

        return true;
    }

    @Override
    public void hideProgress() {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void startActivitySafely(Intent startIntent) {
        startActivity(startIntent);
    }

    @Override
    public void startActivityForResult2(Intent startIntent, int requestCode) {
        startActivityForResult(startIntent, requestCode);
    }

    @Override
    public void playMusicMessage(MusicMessageWrapper message) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void controllerHostToggleShowTimestamps(View view) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void playSticker(TCMessageWrapperSurprise message, boolean isVGoodPack) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    @Override
    public void logVGoodPack(String name) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    /**
     * Forces a table refresh and clears the selection; if action mode is active, clearing the
     * selection finishes it.
     */
    @Override
    public void showProgress() {
        refreshConversation(true);
        clearSelection();
    }

    @Override
    public void setTitleResource(int resId ) {
        throw new UnsupportedOperationException("Operation is not supported! Logic error.");
    }

    private void clearSelection() {
        selectedMessageIds.clear();
        updateActionModeUi(true);
    }

    /**
     * Recomputes the share and download states. Delete shows for any selection. Share shows unless
     * no selected message passes the share filter. Download shows when at least one selected
     * message is an image and no save is running. With the flag set and nothing selected, action
     * mode finishes; otherwise the title shows the plural count. The adapter is redrawn in every
     * case so the cells show their selection marks.
     */
    private void updateActionModeUi(boolean emptySelectionDismissAM) {
        if (isActionModeActive()) {
            updateSelectionStates();

            boolean hasSelection = (selectedMessageIds.size() > 0);
            deleteItem.setVisible(hasSelection);
            shareItem.setVisible(shareState != SelectionState.None);
            downloadItem.setVisible(downloadState != SelectionState.None && !isDownloadInProgress());

            int count = selectedMessageIds.size();
            if (emptySelectionDismissAM && count == 0) {
                actionMode.finish();
            } else {
                actionMode.setTitle(getResources().getQuantityString(R.plurals.tc_message_select_actionbar_title_selected, count, count));
            }
        }

        adapter.notifyDataSetChanged();
    }

    private class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.conversation_media_action_mode, menu);

            shareItem = menu.findItem(R.id.menu_share);
            downloadItem = menu.findItem(R.id.menu_download);
            deleteItem = menu.findItem(R.id.menu_delete);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final int menuItemId = item.getItemId();

            if (menuItemId == R.id.menu_share) {
                shareSelected();
            } else if( menuItemId == R.id.menu_download ) {
                startDownload();
            } else if (menuItemId == R.id.menu_delete) {
                // Builds one (conversation id, message id) pair for each selected id and passes
                // them to a confirmation dialog in the child fragment manager; the selection
                // itself is not changed here.
                ArrayList<DeleteMessagesDialogFragment.MessageId> messageIds = new ArrayList<>();
                for (Integer messageId : selectedMessageIds) {
                    messageIds.add(new DeleteMessagesDialogFragment.MessageId(conversationId, messageId));
                }

                DeleteMessagesDialogFragment dialog = DeleteMessagesDialogFragment.newInstanceForMessages(messageIds);
                dialog.show(getChildFragmentManager(), DELETE_DIALOG_TAG);
            }

            return false;
        }

        /**
         * The fields are cleared before clearSelection, so the updateActionModeUi it triggers sees
         * no action mode and only redraws the adapter.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            shareItem = null;
            downloadItem = null;
            deleteItem = null;
            clearSelection();
        }
    }

    /**
     * Says how many selected messages pass a filter; only None hides the matching action item.
     */
    private static enum SelectionState {
        All,
        None,
        Partial
    }

    SelectionState shareState, downloadState;

    /**
     * The share filter excludes the user's own messages that have an error status; the download
     * filter accepts only image messages.
     */
    private void updateSelectionStates() {
        shareState = computeSelectionState(new MessageFilter() {
            @Override
            public boolean matches(TCDataMessage message) {
                final boolean isSendError = message.getIsFromMe() && message.isStatusError();
                return !isSendError;
            }
        });

        downloadState = computeSelectionState(new MessageFilter() {
            @Override
            public boolean matches(TCDataMessage message) {
                return message.getType() == ConversationMessageType.IMAGE_MESSAGE;
            }
        });
    }

    /**
     * Hands the forward helper a list copied from the selected ids.
     */
    private void shareSelected() {
        shareHelper.forwardToContacts(conversationId, new ArrayList<>(selectedMessageIds));
    }

    private boolean isDownloadInProgress() {
        return saveJob != null;
    }

    /**
     * Removes any posted step and clears saveJob; queued callbacks check saveJob for null and
     * stop.
     */
    private void cancelDownload() {
        if( saveJob != null )
            saveJob.cancel();
        saveJob = null;
    }

    /**
     * Image messages are queued for saving; any other selected message only sets hasVideos, and
     * onDownloadFinished mentions that in the toast.
     */
    private void startDownload() {
        saveJob = new SaveMediaJob();

        for (Integer messageId : selectedMessageIds) {
            final TCDataMessage tcMessage = tcService.getConversationMessageById(conversationId, messageId);
            if( tcMessage.getType() == ConversationMessageType.IMAGE_MESSAGE )
                saveJob.pendingMessages.add(tcMessage);
            else
                saveJob.hasVideos = true;
        }

        saveJob.nextStep = new Runnable() {
            @Override
            public void run() {
                // The chain stops if the fragment is detached or the job was cancelled between
                // posts.
                if( getActivity() == null || saveJob == null )
                    return;

                if( saveJob.pendingMessages.isEmpty() ) {
                    // The job is reported before cancelDownload clears saveJob, because
                    // onDownloadFinished reads the job's flags.
                    onDownloadFinished(saveJob);
                    cancelDownload();
                } else {
                    // Each step takes the head of the queue, so a single image is handled per
                    // step; the callback posts the next step instead of calling it directly.
                    TCDataMessage nextMessage = saveJob.pendingMessages.remove(0);
                    // request storage permission, then save the message media
                    requestStoragePermission(nextMessage, saveJob, () -> {
                        // saveJob may have been cancelled while the permission request or the copy
                        // was pending.
                        if(saveJob != null) {
                            saveJob.runNext();
                        }
                    });
                }
            }
        };
        saveJob.runNext();
    }

    /**
     * Example: two images where one copy failed, plus one video, produce the failure text followed
     * by the note that videos cannot be saved. The selection is then cleared, which finishes
     * action mode.
     */
    void onDownloadFinished(SaveMediaJob job) {
        String text = getString(job.saveSucceeded ? R.string.tc_message_hint_saving_to_photo_gallery_done :
                R.string.tc_message_hint_saving_to_photo_gallery_failed);
        if(job.hasVideos) {
            text += " " + getString(R.string.videos_are_not_able_to_save);
        }
        showToast(text);
        clearSelection();
    }


    /**
     * The subscription is bound to this fragment's lifecycle, and the permission result is
     * delivered on the Android main thread before the media is saved.
     */
    private void requestStoragePermission(TCDataMessage message, SaveMediaJob job, Runnable onSaved) {
        RxLifecycle.bindToLifeCycle(PermissionManager.getGlobalInstance()
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permissionResult -> saveMessageMedia(job, onSaved, message, permissionResult)), getLifecycle());
    }

    /**
     * When the permission is granted, onSaved, and so the next step, runs from the listener;
     * when it is denied, the item counts as failed and onSaved runs at once.
     */
    private void saveMessageMedia(SaveMediaJob job, Runnable onSaved, TCDataMessage message, PermissionManager.PermissionResult permissionResult) throws Exception {
        if (permissionResult.isGranted()) {
            com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListenerAdapter listener = new com.prisatro.call_base.util.cache.ProfileImageCache.ProfileImageListenerAdapter() {
                @Override
                public void onResult(@NonNull String messageId, @Nullable String filePath, boolean cacheHit) {

                    boolean ok = false;

                    if( filePath != null && getActivity() != null )
                        try {
                            ok =  PictureDownscaler.copyToTempPicture(filePath, getActivity());
                        } catch (Exception e) {
                            ok = false;
                        }

                    // Success is ANDed across items: with results ok, failed, ok the job ends as
                    // failed.
                    job.saveSucceeded = job.saveSucceeded && ok;
                    onSaved.run();
                }
            };

            // A message with a local path goes to the listener's onCached with its url and path;
            // otherwise the image is fetched by url through ProfileImageCache, with the listener
            // held through the activity.
            if (message.hasPath()) {
                listener.onCached(message.getUrl(), message.getPath());
            } else {
                ProfileImageCache.fetchProfileImage(message.getUrl(), 0, listener, ListenerHolder.fromContext(getActivity()));
            }
        } else {
            job.saveSucceeded = false;
            onSaved.run();
        }
    }

    /**
     * A message the service cannot find counts as a non-target. Examples: an image and a video
     * under the download filter give Partial; two images give All; an empty selection gives None.
     */
    private SelectionState computeSelectionState(MessageFilter matcher) {
        boolean hasNonTarget = false; // if there is at least one in the set that is NOT a target
        boolean hasTarget = false;    // if there is at least one in the set that IS a target

        for (int messageId : selectedMessageIds) {
            final TCDataMessage message = tcService.getConversationMessageById(conversationId, messageId);

            final boolean isTarget = (message != null) && matcher.matches(message);

            hasNonTarget = hasNonTarget || !isTarget;
            hasTarget = hasTarget || isTarget;
        }

        if (!hasNonTarget && hasTarget) return SelectionState.All;
        if (hasTarget) return SelectionState.Partial;
        return SelectionState.None;
    }

    /**
     * The Handler is bound to the looper of the thread that creates the job, and runNext posts
     * nextStep to it, so each step runs on a later pass of that loop.
     */
    private static class SaveMediaJob {
        List<TCDataMessage> pendingMessages = new ArrayList<>();
        public Runnable nextStep;

        private Handler mHandler = new Handler();
        private boolean isCancelled = false;
        public boolean saveSucceeded = true;
        public boolean hasVideos = false;

        public void runNext() {
            mHandler.post(nextStep);
        }

        public void cancel() {
            mHandler.removeCallbacksAndMessages(null);
            isCancelled = true;
        }
    }

    private interface MessageFilter {
        boolean matches(TCDataMessage m);
    }


    private boolean isActionModeActive() {
        return actionMode != null;
    }

    /**
     * Reuses a single Toast, so a new message replaces the text of the one already showing instead
     * of queueing behind it.
     */
    @SuppressLint("ShowToast")
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Passed as the conversation type to the service's entering and visible calls.
     */
    private int getConversationType() {
        return 21;
    }

    /**
     * Handles conversation events.
     */
    private class MessageHandler extends TCConversationHandler {
        @Override
        public void onConversationMessagesReadyToUpdate() {
            Log.d(TAG, "onConversationMessagesReadyToUpdate");
            refreshConversation(false);
        }

        @Override
        public void onConversationIdChanged(String newConverationID) {
            Log.d(TAG, "onConversationIdChanged to " + newConverationID);
            if (conversationId.equals(newConverationID)) {
                return;
            }

            conversationId = newConverationID;

            AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_PAGE);
        }

        @Override
        public void onConversationSummaryUpdated() {
            Log.d(TAG, "onConversationSummaryUpdated");
            updateConversationSummary();
        }

        @Override
        public void onConversationInitializingStatusChanged() {
            Log.d(TAG, "onConversationInitializingStatusChanged");
            updateLoadingState();
        }

        @Override
        public void onMessageSendingStatusChanged(int messagePositionInTable) {
            Log.d(TAG, "onMessageSendingStatusChanged: position=" + messagePositionInTable);
        }

        /**
         * Asks the service to update the single row, and redraws its cell only if that row
         * changed.
         */
        @Override
        public void onMessageUpdated(int messagePositionInTable) {
            boolean updated = tcService.tryUpdateConversationMessage(conversationId, messagePositionInTable, MessageTableType.MEDIA_MESSAGE_TABLE);
            Log.d(TAG, "onMessageUpdated: tableIndex=" + messagePositionInTable + " updated=" + updated);
            if(updated){
                refreshMessageAt(messagePositionInTable);
            }
        }

        @Override
        public void onNewMessage(TCDataMessagePointerWrapper message) {
            Log.d(TAG, "onNewMessage");
            refreshConversation(false);
        }

        /**
         * Only a failed load from the server gives the user feedback; any other status is just
         * logged.
         */
        @Override
        public void onMessageRetrievingStatusChanged() {
            int status = tcService.getLoadMoreMessagesStatus(conversationId, MessageTableType.MEDIA_MESSAGE_TABLE);
            if (status == LoadMoreMessageStatus.MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED) {
                showToast(getString(R.string.tc_restore_load_from_server_failed_message));
            }

            Log.d(TAG, "onMessageRetrievingStatusChanged: status=" + status);
        }
    }
}
