/*
 * Shows the TC service's conversation summaries in a list and passes taps on summary rows to a
 * host activity that implements the select interface. onViewCreated wraps the notification adapter
 * in a merge adapter, moves the inflated empty-state stub into the empty area and hides the
 * progress view. onResume then registers a summary handler and refreshes. The refresh path is
 * shared by onResume and the handler's ready callback: it asks the service to update its table,
 * reapplies the filter (deferred until core initialization if needed), notifies the adapter and
 * swaps the progress view and the list. onPause and onDestroy remove the handler again.
 */
package com.prisatro.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import com.prisatro.app.R;
import com.prisatro.app.adapter.ConversationNotificationAdapter;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.model.tc.ConversationSummaryWrapper;
import com.prisatro.app.widget.ConversationSummaryView;
import com.prisatro.call_base.TangoApplication;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.tc.TCConversationSummaryHandler;
import com.prisatro.corefacade.tc.TCService;
import com.prisatro.util.Log;
import com.prisatro.xmpp.SessionMessages.UpdateConversationSummarySource;

/**
 * Displays the list of conversations.
 */
public class LockscreenFragment extends ListFragment {
    private static final String TAG = "Tango.LockscreenFragment";

    public interface ConversationSelectListener {
        void onConversationSelected(ConversationSummaryWrapper conversation);
    }

    private TCService tcService;
    private ConversationSelectListener selectListener;
    /**
     * Non-null exactly while registered with tcService, so register and unregister can be called
     * repeatedly without adding or clearing the handler twice.
     */
    private ConversationSummaryHandler summaryHandler;
    private ConversationNotificationAdapter conversationAdapter;

    private ViewGroup emptyArea;
    private View emptyStubView;
    private View progressView;
    private View conversationListContent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, selectListener stays null and list clicks
        // do nothing.
        if (activity instanceof ConversationSelectListener) {
            selectListener = TangoUtils.findHostRequired(this, ConversationSelectListener.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.conversation_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onCreateView: mode=");

        // tcService is first set here, so onResume, the handler callbacks and every refresh rely
        // on the view having been created.
        tcService = AppServices.getInstance().getTCService();

        conversationAdapter = new ConversationNotificationAdapter(getContext(), savedInstanceState);
        // The list sees the merge adapter, while refresh code notifies the inner adapter directly
        // through getConversationAdapter.
        com.commonsware.cwac.merge.MergeAdapter listAdapter = new com.commonsware.cwac.merge.MergeAdapter();
        listAdapter.addAdapter(conversationAdapter);
        setListAdapter(listAdapter);

        ViewStub stub = (ViewStub)view.findViewById(R.id.tc_conversation_empty_stub);
        stub.setLayoutResource(R.layout.select_group_empty);

        // The stub is inflated once; emptyStubView and emptyArea must both be set before
        // updateEmptyView, which returns early while either is null.
        emptyStubView = stub.inflate();
        emptyArea = (ViewGroup)view.findViewById(R.id.empty_area);
        updateEmptyView();

        getListView().setEmptyView(view.findViewById(android.R.id.empty));

        conversationListContent = view.findViewById(R.id.conversation_list_content);
        progressView = view.findViewById(R.id.progressView);
        // Starts hidden; updateLoadingStatus sets it again on every refresh and loading-status
        // callback.
        progressView.setVisibility(View.INVISIBLE);
    }

    public ConversationNotificationAdapter getConversationAdapter() {
        return conversationAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();

        registerHandlers();

        // Unpaused here and paused again in onPause, bracketing the period in which handler
        // callbacks can arrive.
        getConversationAdapter().setPaused(false);
        refreshDataNow();
    }

    public void refreshSearchFilter() {
        Log.d(TAG, "setSearchFilter: filter=");

        // Filtering needs the core; before initialization the same work is queued and runs once
        // the core is ready.
        if (TangoApplication.getInstance().isCoreInitialized()) {
            filterConversations();
        } else {
            TangoApplication.getInstance().runAfterCoreInitialization(new Runnable() {
                @Override
                public void run() {
                    filterConversations();
                }
            });
        }
    }

    public void refreshDataNow() {
        // Starts with the service-side update request; the service later calls
        // onConversationSummaryReadyToUpdate, which runs this whole method again.
        tcService.tryUpdateConversationSummaryTable(UpdateConversationSummarySource.SOURCE_LOCK_SCREEN);

        Log.d(TAG, "refreshDataNow: ready to update.");
        refreshSearchFilter();
        getConversationAdapter().notifyDataSetChanged();
        updateLoadingStatus();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause");
        super.onPause();

        // Pausing the adapter and removing the handler stop service callbacks from reaching the
        // fragment while it is not resumed.
        getConversationAdapter().onPause();
        unregisterHandlers();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

        // Usually a no-op, since onPause has already nulled summaryHandler; it only clears a
        // handler that is still registered.
        unregisterHandlers();
    }

    private void registerHandlers() {
        Log.d(TAG, "ensureHandlersRegistered");

        if (summaryHandler == null) {
            summaryHandler = new ConversationSummaryHandler();
            tcService.registerConversationSummaryHandler(summaryHandler);
        }
    }

    private void unregisterHandlers() {
        Log.d(TAG, "ensureHandlersUnregistered");

        if (summaryHandler != null) {
            tcService.clearConversationSummaryHandler(summaryHandler);
            summaryHandler = null;
        }
    }

    private void updateLoadingStatus() {
        // Loading shows the progress view and hides the list content; otherwise the reverse.
        // INVISIBLE keeps both views' layout space.
        boolean isLoading = tcService.isLoadingConversationSummaryNow();
        Log.d(TAG, "onLoadingStatusChanged: loading=" + isLoading);

        if (isLoading) {
            progressView.setVisibility(View.VISIBLE);
            conversationListContent.setVisibility(View.INVISIBLE);
        } else {
            progressView.setVisibility(View.INVISIBLE);
            conversationListContent.setVisibility(View.VISIBLE);
        }
    }

    private void updateEmptyView() {
        if (emptyArea == null)
            return;

        final View stub = emptyStubView;
        if (stub == null)
            return;

        // Skips the swap when the stub is already the only child, so repeated filter calls do not
        // keep rebuilding the empty area.
        if (emptyArea.getChildCount() == 1 && emptyArea.getChildAt(0) == stub)
            return;

        ListView listView = getListView();
        // The swap is posted to the list view's queue, so it runs after the current call, not
        // inside it.
        listView.post(new Runnable() {
            @Override
            public void run() {
                emptyArea.removeAllViews();
                emptyArea.addView(stub);
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks are ignored unless the fragment is resumed.
        if (!isResumed())
            return;

        // Only summary-view rows carry a conversation; other rows, a null conversation or a
        // missing listener end here without effect.
        if (v instanceof ConversationSummaryView) {
            ConversationSummaryWrapper conversation = ((ConversationSummaryView)v).getConversation();
            if (conversation != null) {
                if (selectListener != null) {
                    selectListener.onConversationSelected(conversation);
                }
            }
        }
    }

    private void filterConversations() {
        // Applies one fixed filter to the service's summary table, then checks that the
        // empty-state stub is in place.
        tcService.filterConversationSummaryTable("", "", 0x3, true, true);
        updateEmptyView();
    }

    /**
     * The loading-status callback only toggles progress versus list; the ready callback runs a
     * full refreshDataNow.
     */
    private class ConversationSummaryHandler extends TCConversationSummaryHandler {
        @Override
        public void onConversationSummaryLoadingStatusChanged() {
            Log.d(TAG, "onConversationSummaryLoadingStatusChanged");
            updateLoadingStatus();
        }

        @Override
        public void onConversationSummaryReadyToUpdate() {
            Log.d(TAG, "onConversationSummaryReadyToUpdate");
            refreshDataNow();
        }
    }
}
