/*
 * Two-button dialog saying the live page failed to load, offering reload and cancel. The host
 * supplies a Callback through CallbackProvider when the fragment attaches. Reload maps to onRetry
 * and dismissal maps to onCancel, and either is sent only while the activity is present and not
 * finishing.
 */
package com.prisatro.app.live.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.call_base.TangoUtils;

public class LivePageNotLoadedDialog extends DoubleCtaDialog {
    private Callback callback;

    public static LivePageNotLoadedDialog newInstance() {
        return new LivePageNotLoadedDialog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looked up in onAttach, so the callback is set before any button handler can run.
        callback = TangoUtils.findHostRequired(this, CallbackProvider.class).getCallback();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The second text line is hidden because getLine2Text returns null.
        view.findViewById(R.id.social_single_cta_line_2_text).setVisibility(View.GONE);
    }

    @Override
    protected CharSequence getLine1Text() {
        return getString(R.string.public_live_page_not_loaded);
    }

    @Override
    protected String getCtaText() {
        return getString(R.string.reload);
    }

    @Override
    protected String getCancelText() {
        return getString(R.string.cancel);
    }

    @Override
    protected void dismissDialog() {
        super.dismissDialog();
        final Activity activity = getActivity();
        // A closing activity gets no cancel notification.
        if (activity != null && !activity.isFinishing()) {
            callback.onCancel();
        }
    }

    @Override
    protected void onCtaClicked() {
        super.onCtaClicked();
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            // Same guard as dismissal: a retry is not requested for an activity that is going
            // away.
            callback.onRetry();
        }
    }

    @Override
    protected CharSequence getLine2Text() {
        return null;
    }

    /**
     * Implemented by the host so the dialog can obtain its Callback during attach.
     */
    public interface CallbackProvider {
        @NonNull
        Callback getCallback();
    }

    public interface Callback {
        void onRetry();
        void onCancel();
    }
}
