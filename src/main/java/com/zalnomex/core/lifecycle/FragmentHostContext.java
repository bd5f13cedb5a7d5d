/*
 * Adapts a support Fragment to HostContext by delegating the context lookup to the fragment and
 * building a one-line diagnostic string from its attachment and visibility flags.
 */
package com.zalnomex.core.lifecycle;

import android.content.Context;
import android.support.v4.app.Fragment;

public class FragmentHostContext implements HostContext {
    private final Fragment fragment;

    public FragmentHostContext(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Context getContext() {
        // Fragment.getContext returns null while the fragment is not attached to a host.
        return fragment.getContext();
    }

    @Override
    public String getDebugState() {
        // Every flag is read at call time, so the string shows the fragment's current state.
        return "context = " + fragment.getContext() +
                " isAdded = " + fragment.isAdded() +
                " isDetached = " + fragment.isDetached() +
                " isRemoving = " + fragment.isRemoving() +
                " isResumed = " + fragment.isResumed() +
                " isHidden = " + fragment.isHidden() +
                " isInLayout = " + fragment.isInLayout();
    }
}
