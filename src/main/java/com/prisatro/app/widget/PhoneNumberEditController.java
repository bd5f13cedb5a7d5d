/*
 * Ties a country-code label and a phone-number field to a PhoneNumberModel. Touching the label
 * opens the country selector for a result, and setCountry later stores the chosen country,
 * relabels the field and reformats the number. Each edit of the number passes through a
 * TextWatcher. It turns a backspace over a separator into deletion of the digit before it, stores
 * the text in the model, reformats it through the app's phone format helper while keeping the
 * cursor in place, and informs the optional change listener. validatePhoneNumber and
 * restorePhoneNumber fill the views from the model's own sources.
 */
package com.prisatro.app.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisatro.app.R;
import com.prisatro.app.country_selector.CountrySelectListActivity;
import com.prisatro.app.core.AppServices;
import com.prisatro.call_base.model.CountryData;
import com.prisatro.call_base.model.PhoneNumberModel;
import com.prisatro.util.Log;

public class PhoneNumberEditController {
    /**
     * The number passed to onPhoneNumberChanged is the text stored before this pass reformats the
     * field, so it can differ from getPhoneNumber.
     */
    public static interface PhoneNumberChangeListener {
        void onPhoneNumberChanged(String newNumber);
        void onPhoneNumberFocusLost();
    }

    private Activity m_activity;
    private TextView     countryCodeView;
    private EditText     phoneNumberView;
    private PhoneNumberModel phoneNumberModel;
    private TextWatcher   phoneTextWatcher;
    private PhoneNumberChangeListener changeListener;

    /**
     * Looks up the two views by fixed ids in the activity's content; both must be present, since
     * the other constructor uses them at once.
     */
    public PhoneNumberEditController(Activity a) {
        this(a, (TextView) a.findViewById(R.id.country_code_input), (EditText) a.findViewById(R.id.phone_number_input));
    }

    public PhoneNumberEditController(Activity a, TextView countryCodeInput, EditText phoneNumberInput) {
        phoneNumberModel = new PhoneNumberModel();
        changeListener = null;

        m_activity = a;

        countryCodeView = countryCodeInput;
        // countryClickListener is a field initializer, so it is already assigned when this
        // constructor body runs.
        countryCodeView.setOnTouchListener(countryClickListener);

        phoneNumberView = phoneNumberInput;
        phoneTextWatcher = new TextWatcher() {
            // index of a deleted non-digit character, handled in afterTextChanged
            private Integer pendingDeleteIndex = null;
            @Override
            public void afterTextChanged(Editable s) {
                // Example: a backspace on the '-' at index 3 of "555-12" leaves "55512"; delIndex
                // stays at 3 because index 2 holds a digit, and delete(2, 3) gives "5512", so one
                // backspace also removes the digit before the separator.
                if (pendingDeleteIndex != null) {
                    // a non-digit was deleted: also delete the non-digits before it and the digit preceding them
                    int position = pendingDeleteIndex;
                    // Cleared before the delete below, because editing s here runs the watcher
                    // again, and that nested pass must not reuse the index.
                    pendingDeleteIndex = null;
                    int delIndex = position;
                    while (delIndex > 0 && !Character.isDigit(s.charAt(delIndex - 1))) {
                        delIndex--;
                    }
                    s.delete((delIndex > 0 ? delIndex-1 : delIndex), position);
                }

                phoneNumberModel.subscriberNumber = s.toString();
                formatPhoneNumber();
                if (changeListener != null) {
                    changeListener.onPhoneNumberChanged(phoneNumberModel.subscriberNumber);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                            int after) {
                // Only a one-character deletion qualifies, so pastes, replacements and longer
                // deletions reach afterTextChanged untouched.
                if (count == 1 && after == 0 && !Character.isDigit(s.charAt(start))) {
                    // a single non-digit character is being deleted
                    pendingDeleteIndex = start;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                            int count) {
            }
        };

        phoneNumberView.addTextChangedListener(phoneTextWatcher);
        phoneNumberView.setOnFocusChangeListener(focusListener);
    }

    private View.OnTouchListener countryClickListener = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Only lifting the finger launches the selector, with request code 0, and the event is
            // consumed; other actions return false and go on to the view's own handling.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                if (id == R.id.country_code_input) {
                     m_activity.startActivityForResult(new Intent(m_activity, CountrySelectListActivity.class), 0);
                }
                return true;
            }
            return false;
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener () {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (changeListener != null) {
                if (v == phoneNumberView && !hasFocus) {
                    changeListener.onPhoneNumberFocusLost();
                }
            }
        }
    };

    /**
     * country and its isoCountryCode must be non-null, since buildCountryLabel upper-cases the
     * code; the number is then reformatted for the new country code.
     */
    public void setCountry(CountryData country) {
        phoneNumberModel.countryId = country.id;
        phoneNumberModel.countryCodeNumber = country.number;
        phoneNumberModel.countryName = country.countryName;
        phoneNumberModel.isoCountryCode = country.isoCountryCode;
        Log.v("PhoneNumberEditController", "... Selected: Id = " + phoneNumberModel.countryId + ", Country = " + phoneNumberModel.countryCodeNumber + " (" + phoneNumberModel.countryName + ")");

        countryCodeView.setText(buildCountryLabel(getCountryCode(), getIsoCountryCode()));
        formatPhoneNumber();
    }

    public String getCountryId() {
        return phoneNumberModel.countryId;
    }

    public String getCountryCode() {
        return phoneNumberModel.countryCodeNumber;
    }

    public String getIsoCountryCode() {
        return phoneNumberModel.isoCountryCode;
    }

    public String getCountryName() {
        return phoneNumberModel.countryName;
    }

    public String getPhoneNumber() {
        return phoneNumberView.getText().toString();
    }

    public void setEnabled(boolean enabled) {
        countryCodeView.setEnabled(enabled);
        phoneNumberView.setEnabled(enabled);
    }

    public void setPhoneNumberEnabled(boolean enabled) {
        phoneNumberView.setEnabled(enabled);
    }

    /**
     *
     * @param orignal the newly formatted phone number
     * @param formatedNumber the phone number currently displayed in the edittext
     * @param cursor current cursor position in the displayed phone number
     * @return the corresponding cursor position in the newly formatted phone number
     */
    private int calculateCursorPosition(String orignal, String formatedNumber, int cursor) {
        int origLen = orignal.length();
        int newFormatedLen = formatedNumber.length();
        // If either string is empty the cursor goes to 0. A cursor at or below 0 is returned as
        // is, and one at or past the end of the displayed text maps to the end of the new one.
        if (origLen == 0 || newFormatedLen == 0) {
            return 0;
        }

        if (cursor < 0 || cursor > newFormatedLen) {
            Log.e("PhoneNumberEditController", "unknown orignal cursor position!");
        }
        if (cursor <= 0) {
            return cursor;
        } else if (cursor >= newFormatedLen) {
            return origLen;
        } else {
            // Walks both strings in step and skips separators that only one side has, until it
            // matches the character just before the old cursor. Example: displayed "(555)12" with
            // cursor 6 and new "555-12": '(' and ')' are skipped on the displayed side and '-' on
            // the new side, and matching '1' at index 4 of the new text returns 5.
            for (int i = 0, j = 0; i < origLen && j <= (cursor - 1);) {
                if (orignal.charAt(i) == formatedNumber.charAt(j)) {
                    if (j == (cursor - 1)) {
                        // found new cursor position
                        return i + 1;
                    }
                    i++;
                    j++;
                } else {
                    if (Character.isDigit(formatedNumber.charAt(j))) {
                        if (Character.isDigit(orignal.charAt(i))) {
                           // the digits of both numbers differ
                           Log.e("PhoneNumberEditController", "formatted phone nunmber cannot match the old one! ");
                           // Differing digits end the walk and fall through to the proportional
                           // position; for example, cursor 3 in six displayed characters with four
                           // new ones gives 3*4/6 = 2.
                           break;
                        } else {
                           // skip a non-digit in the formatted number
                           i++;
                        }
                    } else {
                       // skip a non-digit in the displayed number
                       j++;
                    }
                }
            }
        }

       // fall back to a proportional position
       return (cursor * origLen) / newFormatedLen;
    }

    private void formatPhoneNumber() {
        // An empty number is left as typed, so a cleared field is not reformatted.
        if (TextUtils.isEmpty(phoneNumberModel.subscriberNumber)) {
            return;
        }

        final String newPhoneNumber = AppServices.getInstance().getPhoneFormatHelper().format(phoneNumberModel.subscriberNumber, getCountryCode());
        // The watcher is detached so that setText below does not run afterTextChanged again. The
        // cursor is computed before setText because it reads the old text and selection.
        phoneNumberView.removeTextChangedListener(phoneTextWatcher);
        int cursorPos = calculateCursorPosition(newPhoneNumber, phoneNumberView.getText().toString(), phoneNumberView.getSelectionStart());
        phoneNumberView.setText(newPhoneNumber);
        phoneNumberView.setSelection(cursorPos);
        phoneNumberView.addTextChangedListener(phoneTextWatcher);
    }

    /**
     * Example: iso code "us" and digits "1" give "US +1"; toUpperCase uses the default locale.
     */
    private static String buildCountryLabel(String countryCodeDigits, String isoCountryCode) {
        return isoCountryCode.toUpperCase() + " +" + countryCodeDigits;
    }

    public boolean validatePhoneNumber() {
        // Returns true only when the model fills itself in and the field still holds text after
        // refreshViews.
        if (phoneNumberModel.populateFromCoreFacade()) {
            refreshViews();
            
            if (!TextUtils.isEmpty(phoneNumberView.getText().toString())) {
                return true;
            }
        }
        return false;
    }
    
    private void refreshViews() {
        countryCodeView.setText(buildCountryLabel(getCountryCode(), getIsoCountryCode()));
        // The watcher is still attached here, so this setText stores and reformats the number
        // before the cursor is moved to the end.
        phoneNumberView.setText(phoneNumberModel.subscriberNumber);
        phoneNumberView.setSelection(phoneNumberView.getText().length());
    }
    
    public boolean restorePhoneNumber(){
        //if there is no phone number available
        if(TextUtils.isEmpty(phoneNumberView.getText().toString())){
            // Only an empty field is filled from the SIM. setText goes through the watcher, so the
            // number is formatted and the listener is told; true means a number was filled in.
            phoneNumberModel.loadPhoneNumberFromSim(m_activity);
            if(!TextUtils.isEmpty(phoneNumberModel.subscriberNumber)){
                phoneNumberView.setText(phoneNumberModel.subscriberNumber);
                return true;
            }
        }
        return false;
    }

    public void setChangeListener(PhoneNumberChangeListener changeListener) {
        this.changeListener = changeListener;
    }
}
