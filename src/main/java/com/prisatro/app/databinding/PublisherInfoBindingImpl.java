/*
 * Implements the broadcast info panel binding. It copies text and state from a BroadcastInfo into
 * the views, tracks one observable visibility value, and routes close and call-to-action clicks to
 * a BroadcastActions. Each setter stores its variable, sets its bit in mDirtyFlags under
 * synchronized(this) and requests a rebind; executeBindings then swaps the flags out and uses
 * masks to choose which views to refresh. The ObservableInt from getStatusVisibility is registered
 * as local field 0, so its changes return through onFieldChange as flag 0 without a new
 * BroadcastInfo.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatro.app.ui.click.PositionClickListener;
import com.prisatro.app.R;
import com.prisatro.app.BR;
import com.prisatro.app.live.broadcast.BroadcastContract;

import me.tango.android.widget.cta.CtaTextButton;

public class PublisherInfoBindingImpl extends PublisherInfoBinding implements PositionClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views have no expressions and take slots 6 to 9. Slots 0 to 5 are the root
        // and the five views with bindings, whose tags are cleared below, so mapBindings needs 10
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.publisher_info, 6);
        sViewsWithIds.put(R.id.negative_margin, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.coin_icon, 9);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PublisherInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api to get mapped bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PublisherInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot that updateRegistration(0,
        // ...) uses in executeBindings.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[9]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (Space) bindings[7]
            , (CtaTextButton) bindings[4]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        this.description.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ctaButton.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new PositionClickListener(this, 2);
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3 (0x8), which is part of both masks 0xd and 0xc. A full pass
                // therefore rereads the info, refreshes every text and the visibility, and
                // attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.callbacks maps to the actions and BR.model to the info; any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (BR.callbacks == variableId) {
            setBroadcastActions((BroadcastContract.BroadcastActions) variable);
        }
        else if (BR.model == variableId) {
            setBroadcastInfo((BroadcastContract.BroadcastInfo) variable);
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
    public void setBroadcastActions(@Nullable BroadcastContract.BroadcastActions BroadcastActions) {
        this.mBroadcastActions = BroadcastActions;
        synchronized(this) {
            // Flag 1 (0x2) appears in none of the executeBindings masks, so new actions cause only
            // an empty rebind pass; clicks pick them up directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.callbacks);
        super.requestRebind();
    }

    @Override
    public void setBroadcastInfo(@Nullable BroadcastContract.BroadcastInfo BroadcastInfo) {
        this.mBroadcastInfo = BroadcastInfo;
        synchronized(this) {
            // Flag 2 (0x4) appears in masks 0xd and 0xc, so a new info refreshes every text, the
            // CTA enabled state and the status visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the visibility observable registered in executeBindings. Returning true
        // tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewerCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewerCount(ObservableInt ViewerCount, int fieldId) {
        // Only a whole-object change (BR._all), which is how ObservableInt reports a set, marks
        // flag 0; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the info is null: null texts, a disabled CTA and visibility 0,
        // which is View.VISIBLE.
        int viewerCount = 0;
        com.prisatro.app.live.broadcast.BroadcastContract.BroadcastActions broadcastActions = mBroadcastActions;
        java.lang.String ctaLabel = null;
        boolean enabled = false;
        com.prisatro.app.live.broadcast.BroadcastContract.BroadcastInfo broadcastInfo = mBroadcastInfo;
        java.lang.String description = null;
        java.lang.String subtitle = null;
        java.lang.String statusText = null;
        android.databinding.ObservableInt broadcastInfoViewerCount = null;

        // Mask 0xd covers flag 0 (observable changed), flag 2 (new info) and flag 3 (full pass).
        // For example, when only the observable changes, dirtyFlags is 0x1: the pass enters this
        // block but skips the text reads under 0xc.
        if ((dirtyFlags & 0xdL) != 0) {

                if ((dirtyFlags & 0xcL) != 0) {
                    if (broadcastInfo != null) {
                        // read broadcastInfo.ctaText
                        ctaLabel = broadcastInfo.getCtaText();
                        // read broadcastInfo.description
                        description = broadcastInfo.getDescription();
                        // read broadcastInfo.ctaEnabled
                        enabled = broadcastInfo.isCtaEnabled();
                        // read broadcastInfo.subtitle
                        subtitle = broadcastInfo.getSubtitle();
                        // read broadcastInfo.statusText
                        statusText = broadcastInfo.getStatusText();
                    }
                }

                // The observable is fetched on every 0xd pass, even when only its value changed,
                // so the registration below follows whatever instance the current info returns.
                if (broadcastInfo != null) {
                    // read broadcastInfo.statusVisibility
                    broadcastInfoViewerCount = broadcastInfo.getStatusVisibility();
                }
            // Replaces whatever slot 0 held with this instance, or clears the slot when it is
            // null. Once replaced, set calls on an earlier instance no longer trigger rebinds.
            updateRegistration(0, broadcastInfoViewerCount);

            if (broadcastInfoViewerCount != null) {
                // read broadcastInfo.statusVisibility.get()
                viewerCount = broadcastInfoViewerCount.get();
            }
        }
        // Texts and the enabled state change only for a new info or a full pass, not when just the
        // observable fires.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.description, description);
            TextViewBindingAdapter.setText(this.ctaButton, ctaLabel);
            this.ctaButton.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            TextViewBindingAdapter.setText(this.statusText, statusText);
        }
        // Listeners are attached on a full invalidation and stay in place through later rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.ctaButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The observable's int goes straight to setVisibility, so it must be VISIBLE,
            // INVISIBLE or GONE; with no observable it stays 0, which is VISIBLE.
            this.statusText.setVisibility(viewerCount);
        }
    }
    // callback impls
    @Override
    public final void onPositionClick(int callbackArg, View view) {
        // callbackArg is the id given in the constructor. For example, a close tap arrives as 1
        // and calls onCloseClicked, and if mBroadcastActions is null the tap does nothing.
        switch(callbackArg) {
            case 2: {
                // publisherCallbacks != null
                boolean publisherCallbacksJavaLangObjectNull = false;
                // publisherCallbacks
                BroadcastContract.BroadcastActions publisherCallbacks = mBroadcastActions;


                // The field is read once into a local, so the check and the call see the same
                // reference.
                publisherCallbacksJavaLangObjectNull = (publisherCallbacks) != (null);
                if (publisherCallbacksJavaLangObjectNull) {


                    publisherCallbacks.onCtaClicked();
                }
                break;
            }
            case 1: {
                // publisherCallbacks != null
                boolean publisherCallbacksJavaLangObjectNull = false;
                // publisherCallbacks
                BroadcastContract.BroadcastActions publisherCallbacks = mBroadcastActions;


                publisherCallbacksJavaLangObjectNull = (publisherCallbacks) != (null);
                if (publisherCallbacksJavaLangObjectNull) {


                    publisherCallbacks.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): broadcastInfo.statusVisibility
        flag 1 (0x2L): broadcastActions
        flag 2 (0x4L): broadcastInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
