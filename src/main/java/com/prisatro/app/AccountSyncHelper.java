/*
 * Makes sure a sync account of the type named in the app's resources exists, and can start a
 * contacts sync on it. If an account of that type is already present, a sync is requested at once
 * when asked. Otherwise the account is added through the account manager, and once its callback
 * gets a result the sync is requested five seconds later. The sync step looks the account up again
 * by type and syncs the first match under the contacts provider's authority.
 */
package com.prisatro.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;

import com.prisatro.staging.R;
import com.prisatro.util.Log;

import java.io.IOException;

public class AccountSyncHelper {

    private static final String TAG = "com.prisatro.app.f";

    /**
     * syncContacts only decides whether a sync is requested; the account is created either way
     * when none exists.
     */
    public static void ensureSyncAccount(final Activity activity, final boolean syncContacts) {
        final String accountType = activity.getString(R.string.SYNC_ACCOUNT_TYPE);

        AccountManager am = AccountManager.get(activity);
        Account[] accounts = am.getAccountsByType(accountType);

        // Account has been created.
        if (accounts.length > 0) {
            if (syncContacts) {
                Log.d(TAG, "Tango sync account has been created. Sync contacts instead...");
                performAccountSync2(activity);   
            }
        } else {
            Log.d(TAG, "Create Tango sync account...");
            // The account manager may start the authenticator's UI from the given activity, and
            // the null handler argument makes the callback run on the main thread.
            am.addAccount(accountType, null, null, null, activity, new AccountManagerCallback<Bundle>() {
                Handler handler = new Handler();

                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        Bundle bnd = future.getResult();
                        Log.d(TAG, "Account: [" + bnd.getString(AccountManager.KEY_ACCOUNT_NAME) + "] has been created. isDone = " + future.isDone());

                        if (syncContacts) {
                            // The sync is run 5000 ms after the callback instead of inside it.
                            // Cancellation and failures only log, so they never request a sync.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    performAccountSync2(activity);
                                }
                            }, 5000L);
                        }
                    } catch (OperationCanceledException e) {
                        Log.e(TAG, "addAccount was canceled");
                    } catch (IOException e) {
                        Log.e(TAG, "addAccount failed: " + e);
                    } catch (AuthenticatorException e) {
                        Log.e(TAG, "addAccount failed: " + e);
                    }
                }
            }, null);
        }
    }

    /**
     * Reads the accounts again instead of taking one as a parameter. It does nothing when no
     * account of the type exists, uses index 0 when there are several, and sends an empty extras
     * bundle.
     */
    private static void performAccountSync2(final Activity activity) {
        Log.d(TAG, "performAccountSync() ...");

        String accountType = activity.getString(R.string.SYNC_ACCOUNT_TYPE);
        AccountManager am = AccountManager.get(activity);
        Account[] accounts = am.getAccountsByType(accountType);

        if (accounts.length > 0) {
            String contentAuthority = ContactsContract.AUTHORITY;
            Bundle extras = new Bundle();
            ContentResolver.requestSync(accounts[0], contentAuthority, extras);
        }
    }
}
