/*
 * Implements the price-input dialog binding: it finds the layout's views once, attaches click
 * listeners, and forwards clicks to the current DialogViewCallback. The constructor maps the view
 * hierarchy into a nine-slot array and hands the typed views to BroadcastInputBinding. It then
 * creates PositionClickListener instances with ids 1 and 2 and calls invalidateAll, so the first
 * executeBindings attaches them. Bits in mDirtyFlags, guarded by synchronized(this), record what
 * needs rebinding. The callback is looked up on each click rather than bound into views, so a
 * replacement takes effect at once.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.live.broadcast.SetEntranceTicketPriceDialog;
import com.prisatro.app.ui.click.PositionClickListener;
import com.prisatro.app.R;
import com.prisatro.app.BR;

import me.tango.android.widget.cta.CtaTextButton;

public class BroadcastInputBindingImpl extends BroadcastInputBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions take slots 3 to 8. Slots 0 to 2 hold the root,
        // the close button and the CTA button, whose tags are cleared after mapping; together that
        // makes the 9 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.negative_margin, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.coin_icon, 6);
        sViewsWithIds.put(R.id.ticketPrice, 7);
        sViewsWithIds.put(R.id.loadingProgressBar, 8);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public BroadcastInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api to get mapped bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BroadcastInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because this layout registers no observables. Each cast must
        // match the view type at that slot.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (CtaTextButton) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (ContentLoadingProgressBar) bindings[8]
            , (Space) bindings[3]
            , (EditText) bindings[7]
            , (TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.ctaButton.setTag(null);
        this.closeButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionClickListener(this, 2);
        mCallback4 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only flag 1 (0x2), the one
                // executeBindings tests. Flag 0 is not needed because the callback is read at
                // click time.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.callbacks is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.callbacks == variableId) {
            setBroadcastCallbacks((SetEntranceTicketPriceDialog.DialogViewCallback) variable);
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
    public void setBroadcastCallbacks(@Nullable SetEntranceTicketPriceDialog.DialogViewCallback BroadcastCallbacks) {
        this.mBroadcastCallbacks = BroadcastCallbacks;
        synchronized(this) {
            // Sets flag 0 and requests a rebind even though executeBindings binds nothing from
            // that flag; notifyPropertyChanged lets observers of this binding see the new
            // callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases, because nothing is registered with a local field id, so no field change ever
        // asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a bit set by another thread after this
            // point schedules a fresh pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prisatro.app.live.broadcast.SetEntranceTicketPriceDialog.DialogViewCallback broadcastCallbacks = mBroadcastCallbacks;

        // Listeners are attached only on a full invalidation. A new callback leaves them in place,
        // since they read mBroadcastCallbacks when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ctaButton.setOnClickListener(mCallback5);
            this.closeButton.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int callbackArg, View view) {
        // callbackArg is the id given to PositionClickListener. For example, a CTA tap arrives as
        // 2 and calls onCtaButtonClicked, while an unknown id matches no case and does nothing.
        switch(callbackArg) {
            case 2: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                SetEntranceTicketPriceDialog.DialogViewCallback callbacks = mBroadcastCallbacks;


                // The field is read once into a local, so the null check and the call use the same
                // reference.
                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {


                    callbacks.onCtaButtonClicked();
                }
                break;
            }
            case 1: {
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks
                SetEntranceTicketPriceDialog.DialogViewCallback callbacks = mBroadcastCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {


                    callbacks.onCloseButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcastCallbacks
        flag 1 (0x2L): null
    flag mapping end*/
}
