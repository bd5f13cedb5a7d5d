/*
 * Blocks saving a name once both fields have been emptied. The caller records the previous first
 * and last name with the setters, then passes the new values to validateNames. In that case it
 * shows an alert that an outside touch cannot cancel and returns false.
 */
package com.prisatro.app.social.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.prisatro.app.R;

public class NameEntryValidator {

    private String firstName = "";
    private String lastName = "";

    public NameEntryValidator() {
    }

    public boolean validateNames(String firstNameVal, String lastNameVal, final Activity context, final EditText focusTarget) {
        // Fails only when at least one stored name was non-empty and both new values are empty;
        // for example, a stored first name "A" with new values "" and "" fails, while stored names
        // that were both empty always pass.
        if (!(TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) &&
            TextUtils.isEmpty(firstNameVal) && TextUtils.isEmpty(lastNameVal)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.save_failed_title);
            builder.setMessage(R.string.please_enter_a_name);
            builder.setNegativeButton(R.string.Continue,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (focusTarget != null) {
                            focusTarget.requestFocus();
                        }
                    }
                });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

            return false;
        }
        return true;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
