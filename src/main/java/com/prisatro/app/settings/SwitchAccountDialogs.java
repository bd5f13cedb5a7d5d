/*
 * Three confirmation dialogs for switching the account, all using the same double-button layout.
 * The first shows the phone number given to newInstance and opens EditProfileHelperActivity in
 * either move-account or log-out mode. The move dialog requests an SMS validation code and
 * finishes its activity; the log-out dialog switches the account and exits the application. Each
 * dialog sets actionStarted when one of its actions runs. When no action has run, its onDismiss
 * resets the registration-in-progress state and finishes the hosting activity.
 */
package com.prisatro.app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.prisatro.app.ExitActivity;
import com.prisatro.app.MainApplication;
import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.discover.dialog.DoubleCtaDialog;
import com.prisatro.corefacade.registration.ValidationCodeDeliveryType;

class SwitchAccountDialogs {
    public static class SwitchAccountConfirmDialog extends DoubleCtaDialog {

        /**
         * Tells onDismiss whether an action has already run; while it is false, a dismissal
         * finishes the hosting activity.
         */
        private boolean actionStarted = false;

        public static SwitchAccountConfirmDialog newInstance(String phoneNumber){
            Bundle args = new Bundle();
            // Read back in getLine1Text, which falls back to an empty string when the value is
            // absent.
            args.putString("PHONE_NUMBER", phoneNumber);
            SwitchAccountConfirmDialog dialog = new SwitchAccountConfirmDialog();
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        protected int getLayout() {
            return R.layout.double_cta_empty_cancel_dialog;
        }

        @Override
        protected CharSequence getLine1Text() {
            String phoneNumber = getArgumentsOrEmpty().getString("PHONE_NUMBER", "");
            // Phrase fills the {phone_number} placeholder of the title string with the stored
            // number.
            return com.squareup.phrase.Phrase.from(getResources(), R.string.switch_account_dialog_title)
                .put("phone_number", phoneNumber)
                .format();
        }

        @Override
        protected CharSequence getLine2Text() {
            return getString(R.string.switch_account_dialog_msg);
        }

        @Override
        protected String getCtaText() {
            return getString(R.string.switch_account_dialog_btn_update);
        }

        @Override
        protected String getCancelText() {
            return getString(R.string.switch_account_dialog_btn_log_out);
        }

        @Override
        protected void onCtaClicked() {
            // Set before the super call, so a dismissal triggered by that call does not finish the
            // activity as if nothing had been chosen.
            actionStarted = true;
            super.onCtaClicked();

            // Start EditProfileHelperActivity with task/mode 'move account'
            Intent intent = EditProfileHelperActivity.createIntent(getActivity(), EditProfileHelperActivity.EditMode.SwitchAccountMoveAccount);
            getActivity().startActivity(intent);
        }

        @Override
        protected void dismissDialog() {
            // This override starts the log-out mode; the flag is set first for the same reason as
            // in onCtaClicked.
            actionStarted = true;
            super.dismissDialog();

            // Start EditProfileHelperActivity with task/mode 'log out'
            Intent intent = EditProfileHelperActivity.createIntent(getActivity(), EditProfileHelperActivity.EditMode.SwitchAccountLogOut);
            getActivity().startActivity(intent);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The dialog can outlive its activity; with no activity attached there is nothing to
            // reset or finish.
            if (getActivity() == null) {
                return;
            }

            if (!actionStarted) {
                // Dialog was dismissed without an action: close the hosting activity
                MainApplication.getInstance2().getRegistrationHandler().resetRegistrationInProgress();
                getActivity().finish();
            }
        }
    }

    public static class SwitchAccountMoveDialog extends DoubleCtaDialog {

        private boolean actionStarted = false;

        @Override
        protected CharSequence getLine1Text() {
            return getMoveAccountTitle();
        }

        @Override
        protected CharSequence getLine2Text() {
            return getMoveAccountMessage();
        }

        @Override
        protected int getLayout() {
            return R.layout.double_cta_empty_cancel_dialog;
        }

        /**
         * Title and message hooks that feed getLine1Text and getLine2Text.
         */
        protected String getMoveAccountTitle(){
            return getString(R.string.switch_account_move_account_dialog_title);
        }

        protected String getMoveAccountMessage(){
            return getString(R.string.switch_account_move_account_dialog_msg);
        }

        @Override
        protected String getCtaText() {
            return getString(R.string.switch_account_dialog_btn_proceed);
        }

        @Override
        protected String getCancelText() {
            return getString(R.string.cancel);
        }

        @Override
        protected void onCtaClicked() {
            // Keeps onDismiss from repeating the reset and finish if the dialog is dismissed while
            // the activity closes.
            actionStarted = true;

            MainApplication.getInstance2().getRegistrationHandler().resetRegistrationInProgress();
            // Registration state is reset before a new SMS validation code is requested, and the
            // hosting activity then closes.
            AppServices.getInstance().getRegistrationService().askToSendValidationCode(ValidationCodeDeliveryType.ValidationCodeDeliveryType_SMS);
            getActivity().finish();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (getActivity() == null) {
                return;
            }

            if (!actionStarted) {
                // Dialog was dismissed without an action: close the hosting activity
                MainApplication.getInstance2().getRegistrationHandler().resetRegistrationInProgress();
                getActivity().finish();
            }
        }
    }

    public static class SwitchAccountLogOutDialog extends DoubleCtaDialog {

        private boolean actionStarted = false;

        @Override
        protected CharSequence getLine1Text() {
            return getLogOutTitle();
        }

        @Override
        protected CharSequence getLine2Text() {
            return getLogOutMessage();
        }

        @Override
        protected int getLayout() {
            return R.layout.double_cta_empty_cancel_dialog;
        }

        /**
         * Title and message hooks that feed getLine1Text and getLine2Text.
         */
        protected String getLogOutTitle(){
            return getString(R.string.switch_account_log_out_dialog_title);
        }

        protected String getLogOutMessage(){
            return getString(R.string.switch_account_log_out_dialog_msg);
        }

        @Override
        protected String getCtaText() {
            return getString(R.string.switch_account_dialog_btn_proceed);
        }

        @Override
        protected String getCancelText() {
            return getString(R.string.cancel);
        }

        @Override
        protected void onCtaClicked() {
            actionStarted = true;

            // Start to switch the account and exit afterwards
            AppServices.getInstance().getRegistrationService().switchAccount(null);

            SystemClock.sleep(1000);
            ExitActivity.exitApplication(getActivity());
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            if (getActivity() == null) {
                return;
            }

            if (!actionStarted) {
                // Dialog was dismissed without an action: close the hosting activity
                MainApplication.getInstance2().getRegistrationHandler().resetRegistrationInProgress();
                getActivity().finish();
            }
        }
    }
}
