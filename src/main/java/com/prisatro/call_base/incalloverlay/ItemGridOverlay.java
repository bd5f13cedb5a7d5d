/*
 * Shows the items of an EntertainmentAdapter in a scrolling grid and keeps the selected effect in
 * view. The constructor subscribes to an observable selection; each change is stored and, once a
 * layout manager exists, smooth-scrolled to the matching adapter position. getView builds a fresh
 * RecyclerView with a new layout manager each time and posts a scroll to the stored selection.
 */
package com.prisatro.call_base.incalloverlay;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.Entertainment;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.corefacade.breadcrumbs.UILocation;

public class ItemGridOverlay<E extends Entertainment> extends AbstractOverlayButton {

    @NonNull
    private final Handler mUiHandler; // Handler for UI thread

    private final ObservableValue.ValueListener<EffectDescriptor> itemObserver = new ObservableValue.ValueListener<EffectDescriptor>() {
        @Override
        public void onValueChanged(@Nullable EffectDescriptor value) {
            scrollToItem(value);
        }

        // Stores the selection even when it cannot be scrolled to, so a later getView scrolls
        // there; nothing scrolls if the adapter has no index for the effect or getView has not yet
        // created a layout manager.
        public void scrollToItem(@Nullable EffectDescriptor effectDescriptor) {
            selectedItem = effectDescriptor;
            int index = adapter.indexOfEffect(effectDescriptor);
            if (index >= 0 && layoutManager != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(mContext) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Defers to whichever layout manager is current when the scroll runs, so
                        // the scroll direction follows that layout.
                        return layoutManager.computeScrollVectorForPosition(targetPosition);
                    }
                };
                smoothScroller.setTargetPosition(index);
                layoutManager.startSmoothScroll(smoothScroller);
            }
        }
    };

    @NonNull
    private final Context mContext;

    @NonNull
    private final EntertainmentAdapter<E> adapter;

    @Nullable
    private EffectDescriptor selectedItem;

    @Nullable
    private LinearLayoutManager layoutManager;

    public ItemGridOverlay(@NonNull FragmentActivity context, @NonNull ObservableValue<EffectDescriptor> observedForSelection, @NonNull EntertainmentAdapter<E> effectAdapter) {
        mContext = context;
        observedForSelection.addListener(itemObserver);
        selectedItem = observedForSelection.getValue();
        adapter = effectAdapter;
        mUiHandler = new Handler(mContext.getMainLooper());
    }

    @Override
    public View getView() {
        final RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setAdapter(adapter);
        // Replaces the layout manager that scrollToItem uses, so a view returned by an earlier
        // call no longer receives selection scrolls.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Posted to the main looper so the initial scroll runs after this call returns and the
        // caller has had the chance to add the view.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                itemObserver.onValueChanged(selectedItem);
            }
        });
        return recyclerView;
    }

    @Override
    public Object getTag() {
        // getLocation returns null here, so the tag is null unless getLocation is overridden.
        return getLocation();
    }

    @Override
    public void onDetached() {
        // Clears the adapter's selection and refreshes its badge count before the base detach
        // handling runs.
        adapter.deselectAll();
        adapter.updateBadgeCount();
        super.onDetached();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return true;
    }

    /**
     * Four columns by default; an override changes the layout used for both display and scrolling.
     */
    protected LinearLayoutManager createLayoutManager() {
        return new GridLayoutManager(mContext, 4);
    }

    public UILocation getLocation() {
        return null;
    }
}
