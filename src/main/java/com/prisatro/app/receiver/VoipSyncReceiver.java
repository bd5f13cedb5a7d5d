/*
 * Broadcast receiver that, after the base receiver's own handling, asks for a contacts sync when
 * the action is the VoIP sync action. requestSync looks up accounts of the type named by a string
 * resource and requests a sync of ContactsContract.AUTHORITY with an empty extras bundle.
 */
package com.prisatro.app.receiver;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.prisatro.app.R;
import com.prisatro.call_base.receiver.InitReceiver;
import com.prisatro.util.Log;

/**
 * Requests a contacts sync for the app's account when the VoIP sync intent arrives.
 */
public class VoipSyncReceiver extends InitReceiver {
    private static final String TAG = "VoipSyncReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Log.d(TAG, "onReceive(): intent" + intent);

        if ("com.android.contacts.im.VoIP.SYNC".equals(intent.getAction())) {
            requestSync(context);
        }
    }

    private void requestSync(Context context) {
        Log.d(TAG, "performAccountSync(): Request sync ...");
        final String accountName = context.getString(R.string.SYNC_ACCOUNT_TYPE);
        final Account[] accounts = AccountManager.get(context).getAccountsByType(accountName);
        // When several accounts of that type exist, only the first one returned is synced. With
        // none, no sync is requested.
        if (accounts.length > 0) {
            ContentResolver.requestSync(accounts[0], ContactsContract.AUTHORITY, new Bundle());
        }
    }
}
