/*
 * Content observer that reacts to each change by logging and then handing
 * BaseApplication.runAfterCoreInitialization a task. That task tells the contact service from
 * AppServices that the address book changed. The selfChange argument is not inspected.
 */
package com.prisatro.call_base;

import android.database.ContentObserver;
import android.os.Handler;

import com.prisatro.app.core.AppServices;
import com.prisatro.util.Log;

public class ContactObserver extends ContentObserver {

    public ContactObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ContactObserver", "ContactObserver.onChange()");

        BaseApplication.getInstance().runAfterCoreInitialization(new Runnable() {
            @Override
            public void run() {
                AppServices.getInstance().getContactService().onAddressBookChanged();
            }
        });
    }
}
