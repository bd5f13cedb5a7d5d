/*
 * Single-button kicked-out dialog whose message depends on the isSocialPrivate argument: the
 * invite-required text when true, the public kicked-out text otherwise. Cancelling finishes the
 * host activity. The button finishes the activity and, only if that succeeded, starts the activity
 * for the DEFAULT notification type.
 */
package com.prisatro.app.live.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.call_base.notification.NotificationType;

public class SocialPrivateKickedOutDialog extends LiveCtaDialogBase {

    private static final String KEY_IS_SOCIAL_PRIVATE = "KEY_IS_SOCIAL_PRIVATE";

    @Override
    protected CharSequence getLine1Text() {
        return getMessage();
    }

    public static SocialPrivateKickedOutDialog newInstance(final boolean isSocialPrivate) {
        final SocialPrivateKickedOutDialog fragment = new SocialPrivateKickedOutDialog();
        final Bundle arguments = new Bundle();
        arguments.putBoolean(KEY_IS_SOCIAL_PRIVATE, isSocialPrivate);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected String getMessage() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both read as false, giving the public kicked-out
        // message.
        boolean isSocialPrivate = arguments != null ?
                arguments.getBoolean(KEY_IS_SOCIAL_PRIVATE, false)
                : false;
        int resId = isSocialPrivate ? R.string.live_you_must_be_invited_to_private
                : R.string.public_live_kicked_out_message;

        return getString(resId);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.public_live_kicked_out_cta);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        finishActivity();
    }

    @Override
    protected void onCtaClicked() {
        super.onCtaClicked();
        // If the activity is gone or already finishing, no new activity is launched.
        if (!finishActivity()) {
            return;
        }

        Intent intent = MainApplication.getInstance2().getActivityFactory().createIntent(getContext(), NotificationType.DEFAULT);
        startActivity(intent);
    }

    /**
     * Returns true only when this call requested finish, which lets onCtaClicked decide whether to
     * navigate on.
     */
    private boolean finishActivity() {
        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        activity.finish();
        return true;
    }
}
