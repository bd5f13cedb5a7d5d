/*
 * Shows an alert dialog with one text field prefilled with the user's stored email, and passes the
 * trimmed text to the hosting EditProfileHelperActivity when Save is pressed. Save is enabled only
 * while the text passes isValidEmailOrEmpty, so an empty field can be saved as well. Cancel, or
 * cancelling the dialog, finishes the host activity through finishSafely. The keyboard is shown
 * after the fragment resumes and hidden when it pauses, and both steps depend on onCreateDialog
 * having set the field first.
 */
package com.prisatro.app.settings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.RegistrationHelperBase;
import com.prisatro.call_base.TangoUtils;

/**
 * This class when triggered allows user to change email or remove it.
 */
public class EmailEditDialogFragment extends ProfileEditFragment implements DialogInterface.OnClickListener {

    /**
     * Set in onCreateDialog and null before that, which is why onResume and onPause check it.
     */
    private EditText emailInput;

    @Override
    public void onResume() {
        super.onResume();
        if (emailInput != null) {
            // Posting runs the keyboard request later on the view's thread rather than inside
            // onResume itself.
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be gone by the time this runs.
                    if (getActivity() != null && emailInput != null) {
                        TangoUtils.showKeyboardDefault(getActivity(), emailInput);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && emailInput != null) {
            TangoUtils.hideKeyboard(getActivity(), emailInput);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());

        final View view = inflater.inflate(R.layout.settings_edit_email_dialog, null);
        emailInput = (EditText) view.findViewById(R.id.email_input);

        emailInput.setText(AppServices.getInstance().getUserInfoService().getEmail());
        emailInput.setSelection(emailInput.getText().length()); // put cursor at the end
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.Theme_Tango_Settings_AlertDialog);

        dialogBuilder.setTitle(R.string.email_label);
        dialogBuilder.setView(view);
        dialogBuilder.setPositiveButton(R.string.save, this).setNegativeButton(R.string.cancel, this);
        final AlertDialog emailDialog = dialogBuilder.create();

        // Save's enabled state changes only after an edit, so the prefilled email is not checked
        // when the dialog opens.
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (emailDialog != null) {
                    // The dialog's buttons may not exist yet when this runs, so a null button
                    // simply leaves Save as it is.
                    Button positiveButton = emailDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setEnabled(RegistrationHelperBase.isValidEmailOrEmpty(s.toString()));
                    }
                }
            }
        });

        return emailDialog;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                String email = emailInput.getText().toString().trim();
                ((EditProfileHelperActivity) getActivity()).setEmail(email);
            }
            return;
            // Cancel closes the host activity, the same way cancelling the dialog does in
            // onCancel.
            case DialogInterface.BUTTON_NEGATIVE:
                ((EditProfileHelperActivity) getActivity()).finishSafely();
                return;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // getActivity is null once the fragment is detached, and then there is no host to finish.
        if (getActivity() != null) {
            ((EditProfileHelperActivity) getActivity()).finishSafely();
        }
    }
}
