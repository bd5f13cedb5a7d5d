/*
 * Lists a conversation's options (export history, delete history, leave chat) and carries out the
 * one the user picks, with the actions completing through service callbacks. onResume checks that
 * the conversation still exists and then registers three handlers; onPause removes them. Deleting
 * and leaving first ask for confirmation in an AlertDialogFragment, whose request code (2 or 1)
 * selects the action in onPositive. Export and leave show a progress dialog that stays open until
 * the export handler or the group chat handler reports back.
 */
package com.prisatro.app.screens.tc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prisatro.app.ConversationUtils;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.R;
import com.prisatro.app.adapter.ChatOptionsAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.tc.ConversationIdHandler;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.dialogs.AlertDialogFragment;
import com.prisatro.call_base.dialogs.ProgressDialogFragment;
import com.prisatro.call_base.io.ExternalFileProvider;
import com.prisatro.corefacade.tc.TCDataConversationSummary;
import com.prisatro.corefacade.tc.TCExportConversationHistoryHandler;
import com.prisatro.corefacade.tc.TCGroupChatHandler;
import com.prisatro.localstorage.LocalStorage;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

import java.io.File;
import java.security.InvalidParameterException;

/**
 * Fragment displaying conversation settings options - such as
 * 'export messages', 'delete messages', 'leave chat'.
 */
public class ConversationSettingsFragment extends ScrollAwareFragment implements ConversationSettingsCallbacks, AlertDialogFragment.ResultListener {

    private static final String TAG = "g";

    /**
     * The summary listener, group chat handler and export handler are set only between
     * registerHandlers and unregisterHandlers.
     */
    private ConversationSummaryListener summaryListener;
    private GroupChatHandler groupChatHandler;
    public static final String FRAGMENT_TAG = "g";
    public static final String PROGRESS_DIALOG_TAG = ProgressDialogFragment.class.getSimpleName();

    private ExportHistoryHandler exportHandler;
    /**
     * Looked up again by tag in onCreateView, so a dialog that survived the fragment's recreation
     * can still be dismissed.
     */
    private ProgressDialogFragment progressDialog;
    private ListView listView;
    private ChatOptionsAdapter adapter;
    /**
     * Replaced when the service reports a new id for the conversation; handler registration and
     * the adapter are updated to follow it.
     */
    private String conversationId;

    public static ConversationSettingsFragment newInstance(String conversationId, int fragmentPosition) {
        ConversationSettingsFragment fragment = new ConversationSettingsFragment();
        Bundle args = createArguments(fragmentPosition);
        args.putString("KEY_CONVERSATION_ID", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    private class ConversationSummaryListener extends ConversationIdHandler {

        private ConversationSummaryListener(String conversationId) {
            super(conversationId);
        }

        @Override
        public void onConversationSummaryUpdated() {
            Log.d(TAG, "onConversationSummaryUpdated");
            refreshConversation();
        }

        @Override
        public void onConversationIdChanged(String conversationId) {
            Log.d(TAG, "onConversationIdChanged");
            // The handler is moved from the old id to the new one before the field is overwritten,
            // because clearGroupChatHandler must get the id the handler was registered under.
            super.onConversationIdChanged(conversationId);
            if (groupChatHandler != null) {
                AppServices.getInstance().getTCService().clearGroupChatHandler(ConversationSettingsFragment.this.conversationId, groupChatHandler);
                AppServices.getInstance().getTCService().registerGroupChatHandler(conversationId, groupChatHandler);
            }
            ConversationSettingsFragment.this.conversationId = conversationId;
            refreshConversation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversationId = getArguments().getString("KEY_CONVERSATION_ID");

        // If the conversation no longer exists, the host activity is closed.
        if (!ConversationUtils.checkConversationExists(getActivity(), conversationId)) {
            getActivity().finish();
        }
    }

    @Override
    public void onSettingsUpdated() {

    }

    @Override
    public void exitActionMode() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragmentPosition is the inherited field that the scroll listener later reports.
        fragmentPosition = getArguments().getInt("KEY_FRAGMENT_POSITION");
        FragmentManager fragmentManager = getChildFragmentManager();
        progressDialog = (ProgressDialogFragment)fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
        final View view = inflater.inflate(R.layout.conversation_settings_list_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final String selected;

                // The placeholder header added below has no option behind it, and ListView's
                // header wrapper reports id -1 for it, so taps on it are ignored.
                if (id < 0) {
                    return;
                }

                // The tapped option is identified by its resolved text, so the option strings must
                // all differ.
                selected = getString(adapter.getOptions().get((int) id));
                if (selected.equals(getString(R.string.option_export_chat_records))) {
                    exportChatHistory();
                } else if (selected.equals(getString(R.string.option_delete_chat_records))) {
                    confirmDeleteChatRecords();
                } else if (selected.equals(getString(R.string.option_leave_chat))) {
                    confirmLeaveChat();
                }
            }
        });

        final View scrollable_view =
                inflater.inflate(R.layout.scrollable_header_view_placeholder, listView, false);
        // Adds the settings item padding to the placeholder's own top padding.
        scrollable_view.setPadding(
                scrollable_view.getPaddingLeft(),
                scrollable_view.getPaddingTop() + getResources().getDimensionPixelSize(R.dimen.tc_settings_list_item_padding),
                scrollable_view.getPaddingRight(),
                scrollable_view.getPaddingBottom());
        listView.addHeaderView(scrollable_view);

        adapter = new ChatOptionsAdapter(getActivity(), conversationId);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Works out the scroll offset from the first visible child and passes it to the
                // shared scroll listener together with this page's position.
                int state = ConversationSettingsFragment.this.computeScrollOffset(
                                                                                                         view.getChildAt(0), view.getFirstVisiblePosition());
                scrollListener.onScrollChanged(state, fragmentPosition);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked again because the fragment can resume after the conversation is gone; returning
        // early means no handlers are registered.
        if (!ConversationUtils.checkConversationExists(getActivity(), conversationId)) {
            getActivity().finish();
            return;
        }

        onSettingsUpdated();
        registerHandlers();

        refreshConversation();
    }

    @Override
    public void onPause() {
        super.onPause();

        exitActionMode();
        // Pairs with registerHandlers in onResume, so no service callbacks reach the fragment
        // while it is paused.
        unregisterHandlers();
    }

    @Override
    public void scrollToTop(int offsetY) {
        // With a zero offset, the list jumps only when its top row is still the first one visible.
        // Any other offset always resets the selection to position 0, the header.
        if(offsetY == 0 && (listView == null || listView.getFirstVisiblePosition() >= 1)) {
            return;
        }
        listView.setSelection(0);
    }

    private ConversationSummaryListener createSummaryListener(String conversationId) {
        final ConversationSummaryListener summaryListener = new ConversationSummaryListener(conversationId);
        // Created and initialised together; unregisterHandlers calls destroy on it.
        summaryListener.init();

        return summaryListener;
    }

    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");

        // Each handler is created and registered only if it is absent, so repeated calls never
        // register it twice.
        if (summaryListener == null) {
            summaryListener = createSummaryListener(conversationId);
        }

        if (groupChatHandler == null) {
            groupChatHandler = new GroupChatHandler();
            // Registered under the current conversationId; both unregisterHandlers and the
            // id-change callback clear it using that same field.
            AppServices.getInstance().getTCService().registerGroupChatHandler(conversationId, groupChatHandler);
        }

        if (exportHandler == null) {
            exportHandler = new ExportHistoryHandler();
            AppServices.getInstance().getTCService().registerExportConversationHistoryHandler(exportHandler);
        }
    }

    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");

        if (summaryListener != null) {
            summaryListener.destroy();
            summaryListener = null;
        }

        if (groupChatHandler != null) {
            AppServices.getInstance().getTCService().clearGroupChatHandler(conversationId, groupChatHandler);
            groupChatHandler = null;
        }

        if(exportHandler != null) {
            AppServices.getInstance().getTCService().clearExportConversationHistoryHandler(exportHandler);
            exportHandler = null;
        }
    }

    public void exportChatHistory() {
        // The progress dialog stays open until ExportHistoryHandler receives the finished file.
        showProgress("Preparing data");
        String cachePath = LocalStorage.getCacheDir(getActivity());

        // Makes sure the cache directory exists before the service writes history.txt into it; the
        // result of mkdirs is not checked.
        new File(cachePath).mkdirs();
        String historyFileName = cachePath + "/history.txt";
        AppServices.getInstance().getTCService().exportConversationHistoryToFile(conversationId, historyFileName);
    }

    public void confirmDeleteChatRecords() {
        Log.v(TAG, "onDeleteChatRecordsSelected()");
        // Request code 2 makes a positive answer in onPositive delete the history.
        final DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                getActivity(),
                2 /*requestCode: delete history*/,
                getString(isGroupChat() ?
                        R.string.tc_group_chat_delete_history_confirmation_title :
                        R.string.tc_chat_delete_history_confirmation_title),
                getString(R.string.tc_group_chat_delete_history_confirmation_message),
                0 /*iconResId*/,
                true /*cancel*/);

        dialogFragment.show(getChildFragmentManager(), "FRAGMENT_TAG_DELETE_HISTORY");
    }

    private boolean isGroupChat() {
        TCDataConversationSummary summary =
                AppServices.getInstance().getTCService().getConversationSummaryById(conversationId);
        // A missing summary counts as a one-to-one chat.
        return summary != null && summary.getIsGroupChat();
    }

    public void confirmLeaveChat() {
        Log.v(TAG, "onLeaveChatSelected()");

        Log.v(TAG, "leaveChatAction()");
        // Request code 1 makes onPositive leave the group chat and show progress until
        // GroupChatHandler reports the outcome.
        final DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                getActivity(),
                1 /*requestCode: leave conversation*/,
                getString(R.string.tc_group_chat_leave_confirmation_title),
                getString(R.string.tc_group_chat_leave_confirmation_message),
                0 /*iconResId*/,
                true /*cancel*/);
        
        dialogFragment.show(getChildFragmentManager(), "FRAGMENT_TAG_LEAVE_CONVERSATION");
    }

    private void onLeaveChatResult(boolean success)
    {
        // Progress is dismissed before the lifecycle check, so it is cleared even when the result
        // arrives while the fragment is not resumed.
        dismissProgress();
        if (getActivity().isFinishing() || !isResumed()) {
            return;
        }

        if(success) {
            // Hands result 1 to the activity, which then finishes.
            finishWithResult(1);
        }
        else {
            showLeaveError();
        }
    }

    private class GroupChatHandler extends TCGroupChatHandler {
        @Override
        public void onSuccessToLeaveGroupChat(String conversationId){
            Log.d(TAG, "onSuccessToLeaveGroupChat");

            // Results for any other conversation are ignored.
            if (!conversationId.equals(ConversationSettingsFragment.this.conversationId)) {
                return;
            }

            onLeaveChatResult(true);
        }

        @Override
        public void onFailureToLeaveGroupChat(String conversationId){
            Log.d(TAG, "onFailureToLeaveGroupChat");

            if (!conversationId.equals(ConversationSettingsFragment.this.conversationId)) {
                return;
            }

            onLeaveChatResult(false);
        }
    }

    private class ExportHistoryHandler extends TCExportConversationHistoryHandler{
        @Override
        public void onExportFileReady(String fileName) {
            dismissProgress();
            // shareExportedHistory calls dismissProgress again; that second call finds no dialog
            // and returns false.
            shareExportedHistory(fileName);
        }
    }

    private void shareExportedHistory(String fileName) {
        dismissProgress();
        File exportedHistory = new File(fileName);

        // File.length returns 0 for a missing file, so an empty export and a missing export both
        // show the error.
        if (exportedHistory.length() <= 0) {
            showExportError();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type and the mail chooser aim the share at email apps; the file goes
        // out as a provider URI, not as a raw path.
        shareIntent.setType("message/rfc822");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.tc_chat_history_export_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.tc_chat_history_is_attached));
        shareIntent.putExtra(Intent.EXTRA_STREAM, ExternalFileProvider.toUri(getContext(), exportedHistory.getAbsolutePath()));
        startActivity(TangoUtils.createMailChooserIntent(shareIntent, getString(R.string.tc_chat_history_send_dialog_name)));
    }

    private void showProgress(String message) {
        // Only one progress dialog exists at a time; a second call keeps the first dialog and its
        // message.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance(message, false);
            progressDialog.show(getChildFragmentManager(), PROGRESS_DIALOG_TAG);
        }
    }

    private boolean dismissProgress() {
        if (progressDialog != null) {
            // dismissAllowingStateLoss lets service callbacks dismiss the dialog even after the
            // fragment's state has been saved.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
            return true;
        } else {
            return false;
        }
    }

    private void showLeaveError() {
        DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                getActivity(),
                -1,
                getString(R.string.tc_group_error_title),
                getString(R.string.tc_group_error_message, MultiAppUtils.getInstance().getAppName()),
                R.drawable.ic_dialog_alert,
                false /*cancel*/);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().toString());
    }

    private void showExportError() {
        DialogFragment dialogFragment = AlertDialogFragment.newInstance(
                getActivity(),
                -1,
                getString(isGroupChat() ? R.string.tc_group_error_title : R.string.tc_chat_error_title),
                getString(R.string.tc_export_history_error_message),
                R.drawable.ic_dialog_alert,
                false /*cancel*/);
        dialogFragment.show(getChildFragmentManager(), dialogFragment.getClass().toString());
    }

    private void refreshConversation() {
        // Asks the service to update the conversation summaries, tagged as coming from the
        // settings page.
        AppServices.getInstance().getTCService().tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_CONVERSATION_SETTINGS_PAGE);

        // the adapter only exists once onCreateView has run
        if (adapter != null) {
            adapter.setConversationId(conversationId);
        }
    }

    @Override
    public void onPositive(int requestCode, Bundle parameters) {
        // The codes match those set in confirmDeleteChatRecords (2) and confirmLeaveChat (1); any
        // other code throws.
        switch (requestCode) {
            case 2:
                // Deleting shows no progress dialog; only leaving waits for a callback.
                AppServices.getInstance().getTCService().deleteConversationHistory(conversationId);
                break;

            case 1:
                AppServices.getInstance().getTCService().leaveGroupChat(conversationId);
                showProgress(getString(R.string.tc_leaving_chat_dialog));
                break;

            default:
                throw new InvalidParameterException("Invalid requestCode=" + requestCode);
        }
    }

    @Override
    public void onCancelled(int requestCode, Bundle parameters) {
        // Cancelling either confirmation needs no action, but unknown codes still throw.
        switch (requestCode) {
            case 2:
            case 1:
                break;

            default:
                throw new InvalidParameterException("Invalid requestCode=" + requestCode);
        }
    }

    private void finishWithResult(int result){
        // getActivity is null once the fragment is detached, and then nothing happens.
        if(getActivity()!= null) {
            getActivity().setResult(result);
            getActivity().finish();
        }
    }
}
