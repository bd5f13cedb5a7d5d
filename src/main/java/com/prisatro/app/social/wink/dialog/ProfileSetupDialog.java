/*
 * Hosts a profile setup card in a titleless dialog. View creation, lifecycle and birthday picker
 * results are delegated to a ProfileSetupPresenter created in onCreate. The presenter's retry and
 * loading callbacks dismiss the dialog. Pause, dismiss and cancel all forward to
 * presenter.onPause, so the card's onDetach can run more than once for one dialog.
 */
package com.prisatro.app.social.wink.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prisatro.app.R;
import com.prisatro.app.social.discover.cards.ProfileSetupCardView;
import com.prisatro.app.widget.BirthdayPickerFragment;

public class ProfileSetupDialog extends DialogFragment implements BirthdayPickerFragment.ResultProvider {
    public static final String TAG = "b";
    private ProfileSetupPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate because onCreateView, onResume and
        // getResultListener all dereference it, and onCreate runs before them.
        presenter = new ProfileSetupPresenter(this, new ProfileSetupPresenter.ProfileSetupListener() {
            @Override
            public void onRetry() {
                dismiss();
            }

            @Override
            public void onLoading() {
                dismiss();
            }

        });
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.white_dialog_bg_with_rounded_corners);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter builds the card controller here. The cast throws ClassCastException if the
        // content view is not a ProfileSetupCardView.
        return (ProfileSetupCardView) presenter.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.onPause();
    }

    public static void showDialog(FragmentManager fragmentManager) {
        ProfileSetupDialog newInstance = new ProfileSetupDialog();
        // The dialog is shown under TAG, the tag by which the fragment manager can find it.
        newInstance.show(fragmentManager, TAG);
    }

    @Override
    public BirthdayPickerFragment.DateResultListener getResultListener() {
        return presenter.getResultListener();
    }
}
