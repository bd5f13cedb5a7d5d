/*
 * Shows an alert dialog with first and last name fields filled in from the fragment arguments, and
 * on Save sends the trimmed names to the registration service as a profile update and tells the
 * listener. One text watcher shared by both fields enables Save only while at least one trimmed
 * name is non-empty; onResume runs it again so the button state is right once the dialog is
 * showing. The keyboard is opened on resume, posted to the first name field, and hidden on pause
 * and on either button. The listener is optional and set through setListener.
 */
package com.prisatro.app.social.profile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.prisatro.app.R;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.social.UniqueDialogFragment;
import com.prisatro.call_base.TangoUtils;
import com.prisatro.corefacade.registration.RegisterUserData;

/**
 * This dialog fragment is responsible to gather user's first and last name
 */

public class EditNameDialogFragment extends UniqueDialogFragment implements DialogInterface.OnClickListener {

    private EditText firstNameEdit;
    private EditText lastNameEdit;
    private TextWatcher nameWatcher;
    /**
     * Kept so the watcher can reach the positive button of the created dialog.
     */
    private AlertDialog dialog;

    public interface Listener {
        void onNameEntered(String firstName, String lastName);

        void onCancel();
    }

    private EditNameDialogFragment.Listener listener;

    /**
     * Values go into the arguments bundle, which the fragment keeps when it is recreated.
     */
    public static EditNameDialogFragment newInstance(String firstName, String lastName, boolean selectAllOnFirstName) {
        EditNameDialogFragment fragment = new EditNameDialogFragment();
        Bundle args = new Bundle();
        args.putString("firstName", firstName);
        args.putString("lastName", lastName);
        args.putBoolean("selectAllOnFirstName", selectAllOnFirstName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent because the AlertDialog hosts the view.
        View view = inflater.inflate(R.layout.enter_name_dialog, null);
        firstNameEdit = (EditText) view.findViewById(R.id.first_name);
        lastNameEdit = (EditText) view.findViewById(R.id.last_name);

        Bundle args = getArguments();
        String firstName = args.getString("firstName");
        // A null or empty name leaves the field blank.
        if (!TextUtils.isEmpty(firstName)) {
            firstNameEdit.setText(firstName);
        }
        String lastName = args.getString("lastName");
        if (!TextUtils.isEmpty(lastName)) {
            lastNameEdit.setText(lastName);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Tango_Settings_AlertDialog);
        builder.setTitle(R.string.social_enter_name_dlg_message).setView(view);

        builder.setPositiveButton(R.string.social_edit_status_save, this).setNegativeButton(R.string.cancel, this);
        dialog = builder.create();

        // Both fields share this watcher, and it re-checks both names whichever field changed.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String firstName = firstNameEdit.getText().toString().trim();
                String lastName = lastNameEdit.getText().toString().trim();
                boolean isNameValid = isNameValid(firstName, lastName);
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(isNameValid);
            }
        };
        // Attached after the fields are filled in, so the prefilled text does not run the watcher
        // here; onResume runs it instead.
        firstNameEdit.addTextChangedListener(nameWatcher);
        lastNameEdit.addTextChangedListener(nameWatcher);

        Editable firstNameEditable = firstNameEdit.getEditableText();
        final boolean selectAllOnFirstName = args.getBoolean("selectAllOnFirstName");
        // Select-all lets the first keystroke replace the name; otherwise the cursor goes to the
        // end (position 0 for an empty field).
        if (selectAllOnFirstName) {
            Selection.selectAll(firstNameEditable);
        } else {
            Selection.setSelection(firstNameEditable, firstNameEditable.length());
        }

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface imterface) {
        super.onCancel(imterface);
        // A cancel by back press or outside tap reaches the listener as onCancel.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The keyboard is hidden for either button.
        dismissKeyboard();

        if (which == Dialog.BUTTON_POSITIVE) {
            String firstName = firstNameEdit.getText().toString().trim();
            String lastName = lastNameEdit.getText().toString().trim();
            // Checked again on click; an invalid pair makes no profile update and is reported as a
            // cancel.
            if (isNameValid(firstName, lastName)) {
                // When only one name is given, the other is still sent, as an empty string.
                RegisterUserData userData = RegisterUserData.create();
                userData.set_firstname(firstName);
                userData.set_lastname(lastName);

                AppServices.getInstance().getRegistrationService().updateProfile(userData);
                if (listener != null) {
                    listener.onNameEntered(firstName, lastName);
                }
            } else {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        } else {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    private boolean isNameValid(String firstName, String lastName) {
        // Valid when either name has text: ("", "B") passes, ("", "") fails; callers trim first,
        // so whitespace-only counts as empty.
        return !TextUtils.isEmpty(firstName) || !TextUtils.isEmpty(lastName);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Null when onCreateDialog has not run.
        if (nameWatcher != null) {
            nameWatcher.afterTextChanged(firstNameEdit.getEditableText()); /// trigger the dialog button's disable/enable logic
        }
        if (firstNameEdit != null) {
            // Posted so the keyboard request runs after the field has been laid out.
            firstNameEdit.post(new Runnable() {
                @Override
                public void run() {
                    openKeyboard();
                }
            });
        }
    }

    private void openKeyboard() {
        TangoUtils.showKeyboardDefault(getActivity(), firstNameEdit);
    }

    private void dismissKeyboard() {
        TangoUtils.hideKeyboard(getActivity(), firstNameEdit);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
