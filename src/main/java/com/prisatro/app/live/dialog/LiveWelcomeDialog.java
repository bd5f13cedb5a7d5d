/*
 * Live welcome dialog, created only when the live service reports it should be shown, and marked
 * as displayed with that service on each resume. Between onStart and onStop it is registered with
 * the host's popup tracker under its fragment tag. Taps on the frame or the screen area dismiss
 * it. The check-it-out button dismisses it and then opens the activity for the LIVE_WELCOME_DIALOG
 * notification type. Every dismissal goes through dismissIfSafe, so a tap that arrives at an
 * unsafe moment is ignored.
 */
package com.prisatro.app.live.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prisatro.app.R;
import com.prisatro.app.MainApplication;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.util.PopupTracker;
import com.prisatro.call_base.activity.BaseActivity;
import com.prisatro.call_base.notification.NotificationType;

import me.tango.android.Widgets;

public class LiveWelcomeDialog extends DialogFragment {
    private PopupTracker tangoFragmentTracker;
    public static LiveWelcomeDialog newInstance(@NonNull final Configuration configuration) {
        final LiveWelcomeDialog dialog = new LiveWelcomeDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Tango_Dialog_Live);
        Bundle args = new Bundle();
        args.putInt("usableScreenHeightInDp", configuration.screenHeightDp);
        args.putInt("usableScreenWidthDp", configuration.screenWidthDp);
        dialog.setArguments(args);
        return dialog;
    }

    public static void showIfNeeded(@NonNull FragmentManager fragmentManager, @NonNull Configuration configuration) {
        if (AppServices.getInstance().getLiveService().shouldDisplayLiveWelcomePage()) {
            // The same tag is used as the popup tracker name in onStart and onStop.
            newInstance(configuration).show(fragmentManager, "LiveWelcomeDialogFragment");
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement PopupTrackerProvider; otherwise the cast throws while
        // attaching.
        tangoFragmentTracker = ((PopupTracker.PopupTrackerProvider)getContext()).getTracker();
    }

    @Override
    public void onStart() {
        super.onStart();
        tangoFragmentTracker.addPopup("LiveWelcomeDialogFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        tangoFragmentTracker.removePopup("LiveWelcomeDialogFragment");
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_broadcast_welcome_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.check_it_out).setOnClickListener(this::onCheckItOutClicked);
        // A null listener still makes the dialog body clickable, so taps on it are consumed and do
        // not reach the dismissing frame or screen handlers.
        view.findViewById(R.id.live_broadcast_welcome_dialog).setOnClickListener(null);
        view.findViewById(R.id.live_broadcast_welcome_frame).setOnClickListener(this::onFrameClicked);
        view.findViewById(R.id.live_broadcast_welcome_screen).setOnClickListener(this::onScreenClicked);
    }

    private void onCheckItOutClicked(View view) {
        // The activity is opened only if the dialog was actually dismissed.
        if (!dismissIfSafe()) {
            return;
        }

        Context context = view.getContext();
        // The intent is built with the application context but started from the clicked view's
        // context.
        Intent intent = MainApplication.getInstance2().getActivityFactory().createIntent(Widgets.getApplicationContext(), NotificationType.LIVE_WELCOME_DIALOG);
        context.startActivity(intent);
    }

    private void onFrameClicked(View view) {
        dismissIfSafe();
    }

    private void onScreenClicked(View view) {
        dismissIfSafe();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppServices.getInstance().getLiveService().setLiveWelcomePageBeingDisplayed();
    }

    //Call after user interaction. Return true if we are dismissed. false otherwise.
    private boolean dismissIfSafe() {
        // Dismisses only while resumed; a BaseActivity host must also report that fragment
        // transactions are safe, and other hosts are dismissed without that check.
        boolean res = false;
        if (isResumed()) {
            if (!(getContext() instanceof BaseActivity)) {
                dismissAllowingStateLoss();
                res = true;
            } else {
                BaseActivity activity = (BaseActivity) getContext();
                if (activity.isFragmentTransactionSafe()) {
                    dismissAllowingStateLoss();
                    res = true;
                }
            }
        }
        return res;
    }
}
