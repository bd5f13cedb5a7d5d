/*
 * Settings entry that opens a confirmation dialog and, only when the user confirms, asks the
 * registration service to remove the account's other devices.
 */
package com.prisatro.app.settings.preferences;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

import com.prisatro.app.core.AppServices;

public class RemoveOtherDevicesPreference extends DialogPreference {
	public RemoveOtherDevicesPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RemoveOtherDevicesPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoveOtherDevicesPreference(Context context) {
        this(context, null);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // A negative or dismissed dialog leaves the devices untouched.
        if (positiveResult) {
            AppServices.getInstance().getRegistrationService().removeOtherDevices();
        }
    }
}
