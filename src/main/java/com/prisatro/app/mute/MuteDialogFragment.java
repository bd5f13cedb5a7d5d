/*
 * Builds a confirm/cancel alert and reports the answer to a callback. Confirm calls
 * onMuteConfirmed. The cancel button and a cancel by back press or an outside tap both call
 * onMuteCancelled.
 */
package com.prisatro.app.mute;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.prisatro.app.R;

import dagger.android.support.AndroidSupportInjection;

/**
 * Asks the user to confirm the mute (do not disturb) mode; the answer goes to the injected
 * Callback, and a dismissed dialog counts as cancelled.
 */
public class MuteDialogFragment extends AppCompatDialogFragment {
    public interface Callback {
        void onMuteConfirmed();

        void onMuteCancelled();
    }

    /**
     * Must be set by the time any answer arrives, because every handler calls it directly.
     */
    Callback callback;

    /**
     * A fixed tag, so the shown dialog can be found again through the fragment manager.
     */
    public static String dialogTag() {
        return "MuteDialogFragment";
    }

    public static MuteDialogFragment newInstance() {
        return new MuteDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the members are in place before any later
        // lifecycle step.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.mute_dialog_title)
                .setMessage(R.string.mute_dialog_message)
                .setPositiveButton(R.string.mute_dialog_confirm, (dialog, which) -> callback.onMuteConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onMuteCancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The alert's buttons dismiss the dialog without cancelling it, so this call only handles
        // the back press and the outside tap.
        callback.onMuteCancelled();
    }
}
