package com.prisatro.app.live.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.prisatro.app.R;

/**
 * Tells the user that live is not available (opened instead of live when the live service is disabled).
 */
public class LiveDisabledDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.live_disabled_message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
