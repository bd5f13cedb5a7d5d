/*
 * Shows a confirmation dialog with the phone number before a verification code is sent. Four
 * settings come from the saved state when present and otherwise from the fragment arguments, and
 * onSaveInstanceState writes them back under the same keys. The negative button cancels
 * registration and restarts it when editInRegisterActivity is set. The positive button tries
 * Account Kit when preferred and otherwise asks the registration service for an SMS code. Both
 * buttons finish the host activity.
 */
package com.prisatro.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.prisatro.app.core.AppServices;
import com.prisatro.corefacade.registration.ValidationCodeDeliveryType;

/** Asks the user to confirm the phone number before the verification code is sent. */
public class VerificationRequiredDialogFragment extends DialogFragment {

    private boolean editInRegisterActivity = false;
    private String phoneNumber;
    private boolean showCancelButton = false;
    private boolean preferAccountKit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins so values survive recreation. Without saved state, the arguments bundle
        // must be set, and a missing boolean reads as false.
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_number")) {
            this.phoneNumber = savedInstanceState.getString("extra_number");
        } else {
            this.phoneNumber = getArguments().getString("extra_number");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_prefer_account_kit")) {
            this.preferAccountKit = savedInstanceState.getBoolean("extra_prefer_account_kit");
        } else {
            this.preferAccountKit = getArguments().getBoolean("extra_prefer_account_kit");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("edit_in_register_activity")) {
            this.editInRegisterActivity = savedInstanceState.getBoolean("edit_in_register_activity");
        } else {
            this.editInRegisterActivity = getArguments().getBoolean("edit_in_register_activity");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("extra_left_button_cancel")) {
            this.showCancelButton = savedInstanceState.getBoolean("extra_left_button_cancel");
        } else {
            this.showCancelButton = getArguments().getBoolean("extra_left_button_cancel");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads.
        outState.putString("extra_number", this.phoneNumber);
        outState.putBoolean("edit_in_register_activity", this.editInRegisterActivity);
        outState.putBoolean("extra_left_button_cancel", this.showCancelButton);
        outState.putBoolean("extra_prefer_account_kit", this.preferAccountKit);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();

        // The phone number is inserted into the localized message through String.format.
        String message = String.format(context.getResources().getString(R.string.verification_required_message), this.phoneNumber);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(R.string.account_verification_title);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissAndFinish();
            }
        });
        // Only the label depends on showCancelButton; the action is the same for both labels.
        builder.setNegativeButton((showCancelButton) ? R.string.cancel_sms : R.string.edit_number, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                AppServices.getInstance().getRegistrationService().cancel();
                if (editInRegisterActivity) {
                    AppServices.getInstance().getRegistrationService().startRegistration();
                }
                dismissAndFinish();
            }
        });
        builder.setPositiveButton(R.string.send_sms, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The host activity is finished first. Account Kit is launched from the tab
                // activity, and the SMS request runs when Account Kit is not preferred or
                // launchAccountKit returns false.
                dismissAndFinish();
                final Activity activity = MainApplication.getInstance2().getTabActivity();
                if (!preferAccountKit || !AccountKitHelper.launchAccountKit(activity)) {
                    AppServices.getInstance().getRegistrationService()
                            .askToSendValidationCode(ValidationCodeDeliveryType.ValidationCodeDeliveryType_SMS);
                }
            }
        });
        // The fragment's dialog ignores back presses and outside taps, so a button must be chosen.
        setCancelable(false);

        return builder.create();
    }

    private void dismissAndFinish() {
        // getActivity is null once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

}
