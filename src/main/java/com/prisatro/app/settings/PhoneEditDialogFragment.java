/*
 * Shows a dialog for editing the phone number, with a country code field and a number field tied
 * together by PhoneNumberEditController. The controller reports number changes to
 * onPhoneNumberChanged, which enables Save only while isValidPhoneNumber accepts the number; the
 * show listener runs one check so Save starts in a matching state. Save passes the controller's
 * country id, code, ISO code, name and number to the hosting EditProfileHelperActivity, and Cancel
 * or cancelling the dialog finishes that activity. onCreateDialog must run before setCountry or
 * Save, since the controller is created there.
 */
package com.prisatro.app.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.widget.PhoneNumberEditController;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.call_base.model.CountryData;

public class PhoneEditDialogFragment extends ProfileEditFragment implements DialogInterface.OnClickListener, PhoneNumberEditController.PhoneNumberChangeListener {

    /**
     * Created in onCreateDialog and null before that, so setCountry and onClick require the dialog
     * to exist first.
     */
    private PhoneNumberEditController countryPicker;
    private EditText phoneInput;
    /**
     * Kept so onPhoneNumberChanged can reach the Save button.
     */
    private AlertDialog dialog;

    @Override
    public void onResume() {
        super.onResume();
        if (phoneInput != null) {
            // Posting runs the keyboard request later on the view's thread rather than inside
            // onResume itself.
            phoneInput.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be gone by the time this runs.
                    if (getActivity() != null && phoneInput != null) {
                        TangoUtils.showKeyboardDefault(getActivity(), phoneInput);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && phoneInput != null) {
            TangoUtils.hideKeyboard(getActivity(), phoneInput);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        final View view = inflater.inflate(R.layout.settings_edit_phone_dialog, null);
        final TextView countryCodeInput = (TextView) view.findViewById(R.id.country_code_input);
        phoneInput = (EditText) view.findViewById(R.id.phone_number_input);
        TextView mobile_notice = (TextView) view.findViewById(R.id.mobile_number_notice);
        // The notice text has the app name formatted into it.
        mobile_notice.setText(getString(R.string.mobile_number_notice, MultiAppUtils.getInstance().getAppName()));

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_Tango_Settings_AlertDialog);

        dialogBuilder.setTitle(R.string.mobile_number_label);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.save, this).setNegativeButton(R.string.cancel, this);
        dialog = dialogBuilder.create();

        countryPicker = new PhoneNumberEditController(getActivity(), countryCodeInput, phoneInput);
        countryPicker.setChangeListener(this);
        // Checks the starting number once the dialog is shown and its Save button exists; the
        // result goes to onPhoneNumberChanged.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                countryPicker.validatePhoneNumber();
            }
        });
        return dialog;
    }

    /**
     * Forwards a picked country to the controller, so it must only be called after onCreateDialog.
     */
    public void setCountry(CountryData country) {
        countryPicker.setCountry(country);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Every value is read from the controller's current state rather than from the views
            // directly.
            case DialogInterface.BUTTON_POSITIVE:
                ((EditProfileHelperActivity) getActivity()).setCountryData(countryPicker.getCountryId(), countryPicker.getCountryCode(), countryPicker.getIsoCountryCode(),
                        countryPicker.getCountryName(), countryPicker.getPhoneNumber());
                return;
            case DialogInterface.BUTTON_NEGATIVE:
                ((EditProfileHelperActivity) getActivity()).finishSafely();
                return;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getActivity() != null) {
            ((EditProfileHelperActivity) getActivity()).finishSafely();
        }
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        if (dialog != null) {
            // The button may not exist yet when the controller reports a change, so a null button
            // is skipped.
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setEnabled(RegistrationHelperBase.isValidPhoneNumber(phoneNumber));
            }
        }
    }

    /**
     * Focus loss needs no action, because validity is already rechecked on every change.
     */
    @Override
    public void onPhoneNumberFocusLost() {
    }

}
