package com.prisatro.call_base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;

import com.prisatro.app.RecordingCore;
import com.prisatro.app.core.AppServices;
import com.prisatro.app.core.DefaultCoreFacade;
import com.prisatro.call_base.util.account.AccountKey;
import com.prisatro.corefacade.contacts.ContactService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;

/** Friends in sync with the address book: a change to the phone's contacts is passed to the core's contact service. */
@RunWith(RobolectricTestRunner.class)
public class ContactObserverTest {
    private int changes;

    @Test
    public void addressBookChangeReachesTheContactService() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.library.path");
        RecordingCore.sameProcess(app);
        BaseApplication.getInstance();
        AppServices.setInstance(new DefaultCoreFacade() {
            @Override
            public ContactService getContactService() {
                return new ContactService(1, false) {
                    @Override public void onAddressBookChanged() { changes++; }
                };
            }
        });
        // As setup() registers it on the address book.
        new ContactObserver(new Handler()).dispatchChange(false, ContactsContract.Data.CONTENT_URI);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes);
    }

    @Test
    public void thumbnailKeysThatAreEqualAreFoundInASet() {
        // A friend known by account and device contact, and the same device contact without an account.
        AccountKey known = new AccountKey("acc1", 5), deviceOnly = new AccountKey(null, 5);
        assertEquals(known.equals(deviceOnly), new HashSet<>(Collections.singleton(known)).contains(deviceOnly));
    }
}
