/*
 * RecyclerView that shows its attached NotificationEmptyView whenever there is no adapter or the
 * adapter has zero items. One observer is moved to each new adapter by setAdapter and swapAdapter.
 * Its change, insert and remove events recheck visibility. setEmptyView hides the previous empty
 * view and checks the new one at once.
 */
package com.prisatro.app.social.notifications;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class NotificationRecyclerView extends RecyclerView {
    /**
     * Only full changes, inserts and removals trigger a recheck; item-range change and move events
     * are not overridden.
     */
    private final AdapterDataObserver adapterObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            updateEmptyView();
        }
    };

    private NotificationEmptyView emptyView;

    public NotificationRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(boolean loading) {
        // Without an attached empty view, loading state is ignored.
        if (emptyView != null) {
            emptyView.setLoading(loading);
        }
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            Adapter<?> adapter = getAdapter();
            // For example, an adapter with 0 items makes the empty view VISIBLE, which also resets
            // its flipper to the empty child; 3 items make it GONE.
            final boolean emptyViewVisible = adapter == null || adapter.getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The observer is removed from the old adapter first so it stops reporting changes after
        // the switch.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            // Registration happens after the superclass has installed the new adapter; swapAdapter
            // below registers before its super call.
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        updateEmptyView();
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(adapterObserver);
        }

        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterObserver);
        }

        super.swapAdapter(adapter, removeAndRecycleExistingViews);

        // Visibility is rechecked right away because registering an observer triggers no event for
        // items already present.
        updateEmptyView();
    }

    public void setEmptyView(@Nullable NotificationEmptyView emptyView) {
        // The previous empty view is hidden so it does not stay on screen after being replaced or
        // detached with null.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        this.emptyView = emptyView;
        updateEmptyView();
    }
}
