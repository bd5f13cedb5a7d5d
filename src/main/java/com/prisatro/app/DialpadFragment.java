/*
 * Extends the conversation list so that its list adapter merges the inherited conversation rows
 * with the recent-calls adapter. The recent-calls adapter is created in onCreate and refreshed
 * whenever a view is created or the fragment resumes. Its handlers are registered and unregistered
 * together with the parent's. The merged adapter is cached per view and rebuilt after the view is
 * recreated.
 */
package com.prisatro.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.app.adapter.StableIdListAdapter;
import com.prisatro.app.adapter.StableMergedListAdapter;
import com.prisatro.app.dialpad.RecentCallsListAdapter;
import com.prisatro.app.dialpad.ContactActionListener;
import com.prisatro.app.fragment.ConversationListFragment;

/**
 * Conversation list with call-list rows merged in from RecentCallsListAdapter.
 */
public class DialpadFragment extends ConversationListFragment {
    /**
     * Cached merge of the parent's adapter and dialpadHelper; null until it is first requested for
     * the current view.
     */
    private StableMergedListAdapter dataSource2;
    private RecentCallsListAdapter dialpadHelper;

    @Override
    protected StableIdListAdapter getDataSource() {
        return getOrCreateDataSource();
    }

    /**
     * Stores the flag through the parent's argument helper, so it stays in the fragment arguments
     * across recreation.
     */
    public static DialpadFragment newInstance2(boolean showPhotoboothButton) {
        DialpadFragment fragment = new DialpadFragment();
        Bundle args = new Bundle();
        putShowPhotoboothButton(args, showPhotoboothButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onViewCreated, which merges it into the data source and refreshes it.
        dialpadHelper = new RecentCallsListAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A recreated view merges the new conversation adapter, not the old one.
        dataSource2 = null;
        super.onViewCreated(view, savedInstanceState);
        dialpadHelper.refreshData();
    }

    /**
     * Built per view and reused. It calls super.getDataSource explicitly, because the override here
     * would recurse.
     */
    protected StableMergedListAdapter getOrCreateDataSource() {
        if (dataSource2 == null) {
            dataSource2 = StableMergedListAdapter.create(super.getDataSource(), dialpadHelper);
        }

        return dataSource2;
    }

    @Override
    public void onResume() {
        super.onResume();
        dialpadHelper.refreshData();
    }

    @Override
    protected void ensureHandlersRegistered() {
        super.ensureHandlersRegistered();
        dialpadHelper.registerHandlers();
    }

    @Override
    protected void ensureHandlersUnregistered() {
        super.ensureHandlersUnregistered();
        dialpadHelper.unregisterHandlers();
    }

    public void setDialpadListener(ContactActionListener l) {
    }
}
