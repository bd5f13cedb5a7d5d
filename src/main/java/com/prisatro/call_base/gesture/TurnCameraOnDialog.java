/*
 * Non-cancelable alert that asks the user to turn the camera on and reports the answer to the
 * hosting activity, which the casts require to be a CallActivity. Its message resource comes from
 * the "args_msg" argument that newInstance sets, with incall_turn_camera_on_dialog_message as the
 * fallback.
 */
package com.prisatro.call_base.gesture;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.R;
import com.prisatro.call_base.CallActivity;

public class TurnCameraOnDialog extends DialogFragment {
    public static TurnCameraOnDialog newInstance(int viewId) {
        TurnCameraOnDialog dialog = new TurnCameraOnDialog();

        Bundle args = new Bundle();
        args.putInt("args_msg", viewId);

        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int mId = R.string.incall_turn_camera_on_dialog_message;
        if (getArguments() != null) {
            // getInt returns the default when the key is missing, so a bundle without it still
            // shows the standard message.
            mId = getArguments().getInt("args_msg", mId);
        }

        return new AlertDialog.Builder(getActivity())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(mId)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicks act only while the fragment is resumed, so a click that arrives
                        // after pause reaches no activity.
                        if (isResumed()) {
                            final CallActivity activity = (CallActivity)getActivity();
                            activity.onTurnCameraOnConfirmed();
                        }
                    }
                })
                .setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isResumed()) {
                            final CallActivity activity = (CallActivity)getActivity();
                            activity.onCameraDialogAccepted();
                        }
                    }
                })
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        final CallActivity activity = (CallActivity)getActivity();
        if (activity != null) {
            activity.onCameraDialogAccepted();
        }
    }
}
