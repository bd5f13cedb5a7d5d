/*
 * Single-button dialog with the kicked-out message and an OK button; tapping the button or
 * cancelling the dialog both finish the host activity.
 */
package com.prisatro.app.live.dialog;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.R;

public class LiveKickedOutDialog extends LiveCtaDialogBase {
    @Override
    protected CharSequence getLine1Text() {
        return getMessage();
    }

    public static LiveKickedOutDialog newInstance() {
        return new LiveKickedOutDialog();
    }

    protected String getMessage() {
        return getString(R.string.live_kicked_out_message);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.ok);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        finishActivity();
    }

    @Override
    protected void onCtaClicked() {
        super.onCtaClicked();
        finishActivity();
    }

    private void finishActivity() {
        final FragmentActivity activity = getActivity();
        // Does nothing if the fragment is detached or the activity is already finishing, so finish
        // is not requested twice.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }
}
