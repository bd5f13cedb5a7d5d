/*
 * Builds a RecyclerView grid over an EntertainmentAdapter and keeps it scrolled to the selected
 * effect. The constructor subscribes to the selected-effect observable, and each change is stored
 * and smooth-scrolled to. createView installs the layout manager that scrollToItem needs, then
 * posts one scroll to the stored selection. After that, any scroll of the list calls the drawer
 * controller's dismiss. When the drawer is hidden, adapter selections are cleared and the badge
 * count is refreshed.
 */
package com.prisatro.call_base.photobooth.drawer.recycler;

import android.content.Context;
import android.content.res.Resources;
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

import com.prisatro.app.R;
import com.prisatro.call_base.EffectDescriptor;
import com.prisatro.call_base.ObservableValue;
import com.prisatro.call_base.avatar.EntertainmentAdapter;
import com.prisatro.call_base.photobooth.drawer.DrawerController;

public class DrawerRecyclerFactory {
    @NonNull
    private final Context mContext;
    @NonNull
    private final Handler mUiHandler;
    @NonNull
    private final EntertainmentAdapter adapter;
    
    @Nullable
    private LinearLayoutManager layoutManager;
    @Nullable
    private EffectDescriptor selectedItem;
    
    /**
     * The stored selection lets the runnable posted in createView replay the latest value once a
     * layout manager exists.
     */
    @NonNull
    private final ObservableValue.ValueListener<EffectDescriptor> itemsListener = new ObservableValue.ValueListener<EffectDescriptor>() {
        @Override
        public void onValueChanged(@Nullable EffectDescriptor newValue) {
            applySelected(newValue);
        }
    
        public void applySelected(@Nullable final EffectDescriptor selectedItem) {
            DrawerRecyclerFactory.this.selectedItem = selectedItem;
            scrollToItem(DrawerRecyclerFactory.this.selectedItem);
        }
    };
    
    public DrawerRecyclerFactory(@NonNull final FragmentActivity activity,
                                 @NonNull final ObservableValue<EffectDescriptor> selectedItem,
                                 @NonNull final EntertainmentAdapter.EntertainmentAdapterBuilder adapterBuilder) {
        this.mContext = activity;
        // The initial value is captured here because the listener only hears later changes.
        this.selectedItem = selectedItem.getValue();
        this.adapter = adapterBuilder.build(activity);
        
        selectedItem.addListener(itemsListener);
        mUiHandler = new Handler(mContext.getMainLooper());
    }
    
    public View createView(@Nullable final DrawerController drawerController) {
        final RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setAdapter(adapter);
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        
        // scroll to the selected item once the recycler view has been created
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The runnable reads selectedItem when it runs, so a change that arrives before
                // then is the one scrolled to.
                itemsListener.onValueChanged(selectedItem);
            }
        });
        
        // visibility controller
        if (drawerController != null) {
            recyclerView.addOnScrollListener(new VisibilityScrollListener(drawerController));
        }
        
        return recyclerView;
    }
    
    protected LinearLayoutManager createLayoutManager() {
        final Resources resources = mContext.getResources();
        final int smallestScreenWidthDp = resources.getConfiguration().smallestScreenWidthDp;
        // Allows one column per 120 dp of smallest screen width, but never fewer than the resource
        // minimum. For example, 600 dp gives 5 columns, and 360 dp gives 3, or 4 if the minimum is
        // 4.
        final int calculatedColumnCount = smallestScreenWidthDp / 120;
        final int minimalColumnCount = resources.getInteger(R.integer.photobooth_drawer__minimal_column_count);
        final int columnCount = Math.max(calculatedColumnCount, minimalColumnCount);
        
        return new GridLayoutManager(mContext, columnCount);
    }
    
    private void scrollToItem(final EffectDescriptor item) {
        final int indexOfItem = adapter.indexOfEffect(item);
        
        // A negative index means the effect is not in this adapter. A null layoutManager means
        // createView has not run yet. In either case nothing scrolls.
        if (indexOfItem >= 0
                && layoutManager != null) {
            final LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The scroll direction is taken from the grid layout manager so the smooth
                    // scroller knows which way to move toward the target.
                    return layoutManager.computeScrollVectorForPosition(targetPosition);
                }
            };
            scroller.setTargetPosition(indexOfItem);
            layoutManager.startSmoothScroll(scroller);
        }
    }
    
    public void onVisibilityChanged(boolean isVisible) {
        if (!isVisible) {
            onHide();
        }
    }
    
    private void onHide() {
        adapter.deselectAll();
        adapter.updateBadgeCount();
    }
    
    public boolean selectItem(EffectDescriptor item) {
        // A null item or one missing from the adapter returns false without scrolling; selectItem
        // never updates the stored selectedItem.
        final boolean hasHandledItem = (item != null && adapter.indexOfEffect(item) >= 0);
        
        if (hasHandledItem) {
            scrollToItem(item);
        }
        
        return hasHandledItem;
    }
    
    private static class VisibilityScrollListener extends RecyclerView.OnScrollListener {
        @NonNull
        private final DrawerController drawer;
        
        private VisibilityScrollListener(@NonNull final DrawerController drawer) {
            this.drawer = drawer;
        }
        
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            // Every scroll, including the smooth scrolls started by scrollToItem, calls dismiss,
            // which restarts the drawer's auto-hide countdown when auto-hide is enabled.
            drawer.dismiss();
        }
    }
}
