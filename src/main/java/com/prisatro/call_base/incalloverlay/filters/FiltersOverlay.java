/*
 * Drawer content that shows the filter grid and keeps it in step with an observable selection. The
 * constructor creates the adapter and subscribes to the selection source, and each change scrolls
 * the grid to the matching filter and resyncs the adapter from its host. getView builds a
 * four-column RecyclerView and replays the current value, while attach resyncs and detach clears
 * the adapter's highlighted selection.
 */
package com.prisatro.call_base.incalloverlay.filters;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.incalloverlay.AbstractOverlayButton;
import com.prisatro.corefacade.breadcrumbs.UILocation;

import java.lang.ref.WeakReference;

public class FiltersOverlay extends AbstractOverlayButton {
    public interface SelectionSource {
        ObservableValue<EffectDescriptor> getSelection();
    }

    private final Context mContext;
    private GridLayoutManager mLayoutManager;
    private FilterListAdapter adapter;
    private final SelectionSource selectionSource;

    private final ObservableValue.ValueListener<EffectDescriptor> selectionListener = new ObservableValue.ValueListener<EffectDescriptor>() {
        @Override
        public void onValueChanged(@Nullable EffectDescriptor newValue) {
            scrollToSelection(newValue);
        }

        public void scrollToSelection(@Nullable EffectDescriptor value) {
            // Scrolling is skipped when no filter matches or when getView has not yet created the
            // layout manager, but the adapter is resynced in every case.
            final int position = adapter.indexOfSelection(value);
            if (position >= 0 && mLayoutManager != null) {
                // The smooth scroller asks the grid's layout manager for the direction toward the
                // target position.
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int position) {
                        return mLayoutManager.computeScrollVectorForPosition(position);
                    }
                };
                smoothScroller.setTargetPosition(position);
                mLayoutManager.startSmoothScroll(smoothScroller);
            }
            adapter.syncSelection();
        }
    };

    public FiltersOverlay(Context context, WeakReference<FilterListAdapter.FilterListHost> list, SelectionSource selectionSource) {
        mContext = context;
        adapter = new FilterListAdapter(list);
        this.selectionSource = selectionSource;
        this.selectionSource.getSelection().addListener(selectionListener);
    }

    @Override
    public View getView() {
        // Each call builds a new RecyclerView and layout manager, replacing the manager used for
        // scrolling, while the adapter is shared.
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setAdapter(adapter);
        mLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setTag(getTag());
        //showing of the drawer now he attached, scroll to selection if exist
        selectionListener.onValueChanged(selectionSource.getSelection().getValue());
        return recyclerView;
    }

    @Override public void onAttached() {
        if(adapter != null) {
            adapter.syncSelection();
        }
    }

    @Override public void onDetached() {
        if(adapter != null) {
            // Only the adapter's local selection is dropped; the host's selection is untouched,
            // and onAttached reads it back.
            adapter.clearSelection();
        }
        super.onDetached();
    }

    public UILocation getUiLocation() {
        return UILocation.BC_IN_CALL_FILTERS_DRAWER;
    }

    @Override
    public Object getTag() {
        return getUiLocation();
    }

    /**
     * The button is reported as enabled and checked in every state.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }

}
