/*
 * Binds a top bar and list layout to the loading and enabled observables of a
 * PrivateSessionViewModel and forwards close and action clicks to a PrivateSessionPresenter. The
 * setters and the two observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, rereads and re-registers the
 * observables whose bits are set, and updates progressBar and actionButton. Clicks arrive through
 * onPositionClick, which reads the presenter at click time, so its bit takes no part in view
 * updates.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.prisatro.app.R;
import com.prisatro.app.BR;
import com.prisatro.app.live.broadcast.SelectPrivateSessionWatcherDialog;
import com.prisatro.app.ui.click.PositionClickListener;
import com.prisatro.app.util.ViewVisibilityKt;

import me.tango.android.widget.cta.CtaTextButton;

/**
 * Its base class receives the root ConstraintLayout, the ImageView in slot 1, the RecyclerView in
 * slot 5 and the FrameLayout in slot 4; actionButton and progressBar stay in this class.
 */
public class WatcherTopBarBindingImpl extends WatcherSelectBinding  implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final CtaTextButton actionButton;
    @NonNull
    private final ProgressBar progressBar;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener1;

    public WatcherTopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WatcherTopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable slots, matching the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[5]
            , (FrameLayout) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.actionButton = (CtaTextButton) bindings[2];
        this.actionButton.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new PositionClickListener(this, 2);
        clickListener1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces all pending bits with bit 4, which the masks 0x1b, 0x19,
                // 0x1a and 0x10 all contain, so the next pass does a full bind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.viewModel is routed to setSelectedWatcher and BR.listener to setWatcherListener;
        // other ids return false.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setWatcherListener((SelectPrivateSessionWatcherDialog.PrivateSessionPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setSelectedWatcher((SelectPrivateSessionWatcherDialog.PrivateSessionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setWatcherListener(@Nullable SelectPrivateSessionWatcherDialog.PrivateSessionPresenter WatcherListener) {
        this.mWatcherListener = WatcherListener;
        synchronized(this) {
            // Bit 2 is in none of the masks in executeBindings; the listener only matters when
            // onPositionClick reads it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setSelectedWatcher(@Nullable SelectPrivateSessionWatcherDialog.PrivateSessionViewModel SelectedWatcher) {
        this.mSelectedWatcher = SelectedWatcher;
        synchronized(this) {
            // Bit 3 is in 0x19 and 0x1a, so both observables are reread and re-registered against
            // the new watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the loading observable and slot 1 the enabled one; returning true asks
        // ViewDataBinding for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // Only the whole-value notification BR._all marks bit 0; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        // Bit 1 reaches only actionButton's enabled state.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means changes during this pass set
        // new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;
        SelectPrivateSessionWatcherDialog.PrivateSessionPresenter WatcherListener = this.mWatcherListener;
        boolean viewModelEnabledGet = false;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        SelectPrivateSessionWatcherDialog.PrivateSessionViewModel SelectedWatcher = this.mSelectedWatcher;

        // 0x1b covers bits 0, 1, 3 and 4, leaving out bit 2 since no view depends on the listener.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (SelectedWatcher != null) {
                        // read ViewModel.loading
                        viewModelLoading = SelectedWatcher.getLoading();
                    }
                    // Passing null here drops the slot 0 registration left by a previous watcher.
                    updateRegistration(0, viewModelLoading);


                // Without a watcher or observable, loading stays false.
                if (viewModelLoading != null) {
                    // read ViewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (SelectedWatcher != null) {
                        // read ViewModel.enabled
                        viewModelEnabled = SelectedWatcher.getEnabled();
                    }
                    updateRegistration(1, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read ViewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
        }
        // Click listeners are final, so they are attached only on invalidate-all.
        if ((dirtyFlags & 0x10L) != 0) {

            this.closeButton.setOnClickListener(clickListener1);
            this.actionButton.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // progressBar follows loading through the visibility helper; with no watcher it is
            // given false.
            ViewVisibilityKt.setVisibility(this.progressBar, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // With no watcher or no enabled observable, actionButton receives false.
            this.actionButton.setEnabled(viewModelEnabledGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg_0) {
        // The listener is copied to a local and called only if non-null, so clicks before
        // setWatcherListener do nothing; 1 is closeButton calling onCloseClicked, and 2 is
        // actionButton calling onActionClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // watcherListener
                SelectPrivateSessionWatcherDialog.PrivateSessionPresenter WatcherListener = this.mWatcherListener;
                // watcherListener != null
                boolean watcherListenerJavaLangObjectNull = false;



                watcherListenerJavaLangObjectNull = (WatcherListener) != (null);
                if (watcherListenerJavaLangObjectNull) {



                    WatcherListener.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // watcherListener
                SelectPrivateSessionWatcherDialog.PrivateSessionPresenter WatcherListener = this.mWatcherListener;
                // watcherListener != null
                boolean watcherListenerJavaLangObjectNull = false;



                watcherListenerJavaLangObjectNull = (WatcherListener) != (null);
                if (watcherListenerJavaLangObjectNull) {



                    WatcherListener.onActionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedWatcher.loading
        flag 1 (0x2L): selectedWatcher.enabled
        flag 2 (0x4L): watcherListener
        flag 3 (0x8L): selectedWatcher
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
