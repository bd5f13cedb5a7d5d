/*
 * Checks that broadcasting the contacts app's VoIP sync action to this package ends in one
 * contacts sync request for the app's account. The account of the app's sync type is added to the
 * shadow account manager first, so the receiver has an account to sync.
 */
package com.prisatro.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;

import com.prisatro.app.R;
import com.prisatro.app.RecordingCore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The app in system Contacts: the contacts app's VoIP sync request syncs the app's account. */
@RunWith(RobolectricTestRunner.class)
public class VoipSyncReceiverTest {
    @Rule public final RecordingCore core = new RecordingCore();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theContactsAppsSyncRequestSyncsTheAppsAccount() {
        Account account = new Account("me", app.getString(R.string.SYNC_ACCOUNT_TYPE));
        shadowOf(AccountManager.get(app)).addAccount(account);
        // setPackage limits delivery to this app's receivers, and idling the main looper then runs
        // them.
        app.sendBroadcast(new Intent("com.android.contacts.im.VoIP.SYNC").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // syncRequests counts the sync requests for that account and the contacts authority, so 1
        // means exactly one request.
        assertEquals(1, ShadowContentResolver.getStatus(account, ContactsContract.AUTHORITY).syncRequests);
    }
}
