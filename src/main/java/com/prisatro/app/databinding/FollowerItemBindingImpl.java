/*
 * Implements the follower row binding as a view holder with no variables, observables or
 * expressions to apply. The constructor maps the hierarchy into nine slots, passes the typed
 * children to FollowerItemBinding, keeps the root ConstraintLayout privately and calls
 * invalidateAll. After that, executeBindings only clears the dirty flags.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.widget.AnimatedVectorCheckBox;

import me.tango.android.widget.SmartImageView;

public class FollowerItemBindingImpl extends FollowerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every child is found by id at slots 1 to 8, and the root takes slot 0, so mapBindings
        // gets 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.follow_button, 3);
        sViewsWithIds.put(R.id.live, 4);
        sViewsWithIds.put(R.id.halfheight_guideline, 5);
        sViewsWithIds.put(R.id.username, 6);
        sViewsWithIds.put(R.id.viabilityPoints, 7);
        sViewsWithIds.put(R.id.followers, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FollowerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // use mapBindings api to get mapped bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FollowerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FollowerItemBinding's parameter order, not slot order; for example,
        // slot 8 becomes followersText.
        super(bindingComponent, root, 0
            , (SmartImageView) bindings[2]
            , (AnimatedVectorCheckBox) bindings[3]
            , (TextView) bindings[8]
            , (Guideline) bindings[5]
            , (TextView) bindings[4]
            , (View) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        // The root is kept here because FollowerItemBinding has no field for it; its binding tag
        // is cleared once mapping has used it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 (0x1) is the only flag. Setting it makes hasPendingBindings report true
                // until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though the layout declares no variables; the value is not
        // stored.
        boolean variableSet = true;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound, so swapping the flags to zero only ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observables are registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
