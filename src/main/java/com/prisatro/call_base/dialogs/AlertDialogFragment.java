/*
 * Shows an alert dialog and reports the user's choice back to its host. The newInstance overloads
 * pack every setting into arguments, and onCreateDialog builds the AlertDialog from them. The
 * positive button dismisses the dialog and calls onPositive. The negative button or any other
 * cancellation, such as a back press, reaches onCancel and calls onCancelled. Both callbacks
 * receive the request code and the extras Bundle as stored, and neither fires when the request
 * code is -1.
 */
package com.prisatro.call_base.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.prisatro.app.R;
import com.prisatro.call_base.TangoUtils;

/**
 * All settings travel in the fragment arguments, so a recreated dialog rebuilds the same content.
 * Results go to a ResultListener host found through TangoUtils.findHostRequired.
 */
public class AlertDialogFragment extends android.support.v4.app.DialogFragment {
    private static final String KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE";
    private static final String KEY_DIALOG_MESSAGE = "KEY_DIALOG_MESSAGE";
    private static final String KEY_REQUEST_CODE = "KEY_REQUEST_CODE";
    private static final String KEY_DIALOG_POSITIVE_BUTTON_TEXT = "KEY_DIALOG_POSITIVE_BUTTON_TEXT";
    private static final String KEY_DIALOG_NEGATIVE_BUTTON_TEXT = "KEY_DIALOG_NEGATIVE_BUTTON_TEXT";
    private static final String KEY_DIALOG_ICON_RES_ID = "KEY_DIALOG_ICON_RES_ID";
    private static final String KEY_EXTRAS = "KEY_EXTRAS";

    /**
     * Implemented by the host. The request code lets one host tell apart several dialogs it shows;
     * extras is the Bundle given to newInstance, possibly null.
     */
    public interface ResultListener {
        public void onPositive(int requestCode, Bundle extras);
        public void onCancelled(int requestCode, Bundle extras);
    }

    /**
     * When withCancel is true, a negative button labelled R.string.cancel is added. The positive
     * label is left null, so onCreateDialog falls back to R.string.ok. Extras are null.
     */
    public static AlertDialogFragment newInstance(final Context context, int requestCode,
                                                  String title, String message, int iconResId, boolean withCancel) {
        String cancelText = null;
        if (withCancel) {
            cancelText = context.getString(R.string.cancel);
        }
        return newInstance(requestCode, title, message, iconResId, null,
                           cancelText, null);
    }

    /**
     * Same as the overload above, but forwards the caller's extras so they come back in the result
     * callbacks.
     */
    public static AlertDialogFragment newInstance(final Context context, int requestCode,
                                                  String title, String message, int iconResId, boolean withCancel,
                                                  Bundle extras) {
        String cancelText = null;
        if (withCancel) {
            cancelText = context.getString(R.string.cancel);
        }
        return newInstance(requestCode, title, message, iconResId, null,
                           cancelText, extras);
    }

    /**
     * A null or empty okText means the default OK label, and a null or empty cancelText means no
     * negative button. An iconResId of 0 means no icon, and a requestCode of -1 means no callbacks
     * are made.
     */
    public static AlertDialogFragment newInstance(int requestCode, String title, String message,
                                                  int iconResId, String okText, String cancelText,
                                                  Bundle extras) {
        AlertDialogFragment d = new AlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_DIALOG_TITLE, title);
        args.putString(KEY_DIALOG_MESSAGE, message);
        args.putInt(KEY_DIALOG_ICON_RES_ID, iconResId);
        args.putString(KEY_DIALOG_POSITIVE_BUTTON_TEXT, okText);
        args.putString(KEY_DIALOG_NEGATIVE_BUTTON_TEXT, cancelText);
        args.putBundle(KEY_EXTRAS, extras);
        d.setArguments(args);

        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments no dialog is built and null is returned.
        if (getArguments() == null) {
            return null;
        }

        // Defaults to -1 when the key is absent, which the click and cancel handlers treat as
        // "report nothing".
        final int requestCode = getArguments().getInt(KEY_REQUEST_CODE, -1);
        String title = getArguments().getString(KEY_DIALOG_TITLE);
        String message = getArguments().getString(KEY_DIALOG_MESSAGE);
        int iconResId = getArguments().getInt(KEY_DIALOG_ICON_RES_ID);
        String okText = getArguments().getString(KEY_DIALOG_POSITIVE_BUTTON_TEXT);
        String cancelText = getArguments().getString(KEY_DIALOG_NEGATIVE_BUTTON_TEXT);
        // isEmpty covers both null and "", so either one leaves the dialog with only the positive
        // button.
        boolean hasNegativeButton = !TextUtils.isEmpty(cancelText);
        final Bundle extras = getArguments().getBundle(KEY_EXTRAS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        if (TextUtils.isEmpty(okText)) {
            okText = getString(R.string.ok);
        }
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                 // Skipped when TangoUtils.isDoubleClick reports true, or when the fragment state
                 // is already saved, because dismissing after that point would throw. The dialog
                 // is dismissed before the host is told, so the callback runs with the dialog
                 // already going away.
                 if (!TangoUtils.isDoubleClick() && !isStateSaved()) {
                     dismiss();
                     if (requestCode != -1) {
                         TangoUtils.findHostRequired(AlertDialogFragment.this, ResultListener.class).onPositive(requestCode, extras);
                     }
                 }
             }
        }).create();

        if (hasNegativeButton) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() rather than dismiss(), so the click goes through
                        // DialogFragment.onCancel below. The negative button and a back press
                        // therefore share one reporting path.
                        dialog.cancel();
                    }
                });
        }

        AlertDialog dialog = builder.create();

        dialog.setTitle(title);
        dialog.setMessage(message);
        // 0 is never a valid resource id, so it means "no icon".
        if (iconResId != 0) {
            dialog.setIcon(iconResId);
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Reads the arguments again because this path has no captured state, and it applies the
        // same double-click filter as the positive button.
        if (!TangoUtils.isDoubleClick()) {
            final int requestCode = getArguments().getInt(KEY_REQUEST_CODE, -1);
            final Bundle extras = getArguments().getBundle(KEY_EXTRAS);

            if (requestCode != -1) {
                TangoUtils.findHostRequired(this, ResultListener.class).onCancelled(requestCode, extras);
            }
        }
    }
}
