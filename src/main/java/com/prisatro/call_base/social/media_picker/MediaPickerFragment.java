/*
 * Base for the headless picker fragments. It keeps the request params across recreation under
 * key_params, finds the host's MediaResultListener on attach, and removes itself once a result is
 * handled. If a result arrives before the fragment resumes, commitWhenResumed defers the removal
 * and onResume carries it out.
 */
package com.prisatro.call_base.social.media_picker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prisatro.call_base.TangoUtils;

public abstract class MediaPickerFragment<P extends MediaParams> extends Fragment {

    protected P params;
    protected MediaResultListener resultListener;
    protected boolean resumePending = false;

    protected void setParams(P params) {
        this.params = params;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("key_params", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Params are restored here, before subclasses check savedInstanceState, so they stay
            // usable after recreation.
            params = (P) savedInstanceState.getParcelable("key_params");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            removeSelf();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.resultListener = TangoUtils.findHostRequired(this, MediaResultListener.class);
    }

    // Removes this fragment now if resumed, otherwise once it gets resumed.
    protected final void commitWhenResumed() {
        // A detached fragment is left as it is, and no removal is scheduled.
        if (isDetached()) {
            return;
        }
        if (isResumed()) {
            removeSelf();
            resumePending = false;
        } else {
            resumePending = true;
        }
    }

    private void removeSelf() {
        TangoUtils.getFragmentManagerOf(this).beginTransaction().remove(this).commit();
    }
}
