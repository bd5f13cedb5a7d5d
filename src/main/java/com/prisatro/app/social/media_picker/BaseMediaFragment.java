/*
 * Base dialog for media pickers that holds the typed picker parameters and the listener that
 * receives results. Subclasses set the parameters before the dialog is shown, and they are saved
 * to and restored from the instance state. The listener is looked up from the host on each attach,
 * so controller is usable only after onAttach.
 */
package com.prisatro.app.social.media_picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Window;

import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.social.media_picker.MediaParams;
import com.prisatro.call_base.social.media_picker.MediaResultListener;

public abstract class BaseMediaFragment<P extends MediaParams> extends DialogFragment {
    protected P                  params;
    protected MediaResultListener controller;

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
            // The parameters are restored only on recreation; a new instance relies on setParams
            // having been called.
            params = savedInstanceState.getParcelable("key_params");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        controller = TangoUtils.findHostRequired(this, MediaResultListener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onSearchRequested() {
                return false;
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
