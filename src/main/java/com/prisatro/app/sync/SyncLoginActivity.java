/*
 * Headless activity that the authenticator starts to create the app's contacts sync account. On
 * first creation it runs a background task. The task reuses any account of the configured type, or
 * adds a new one with contact sync turned on. The activity then finishes and returns its result to
 * the account manager. Start and stop are reported to AppStatus.
 */
package com.prisatro.app.sync;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;

import com.prisatro.app.MultiAppUtils;
import com.prisatro.app.R;
import com.prisatro.call_base.annotation.Breadcrumb;
import com.prisatro.corefacade.breadcrumbs.UILocation;
import com.prisatro.util.AppStatus;
import com.prisatro.util.Log;

@Breadcrumb(location = UILocation.BC_NONE)
public class SyncLoginActivity extends AccountAuthenticatorActivity {
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The task is only started on first creation, so restoring from saved state does not add
        // the account again.
        if (icicle == null) {
            // The account name is the string resource formatted with the app name.
            final String sync_account_user = getString(R.string.SYNC_ACCOUNT_USER, MultiAppUtils.getInstance().getAppName());

            // If the name is empty, no task runs and the activity stays open.
            if (sync_account_user.length() > 0) {
                // add the sync account for our contacts
                if (sync_account_user.length() > 0)
                    new AddSyncAccountTask().execute(sync_account_user, sync_account_user);
            }
        }
    }

    @Override
    protected void onStart() {
        Log.v(TAG, "onStart()");
        super.onStart();
        AppStatus.start(this);
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop()");
        super.onStop();
        AppStatus.stop(this);
    }

    private class AddSyncAccountTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public Boolean doInBackground(String... params) {
            return addSyncAccount(params);
        }

        @Override
        public void onPostExecute(final Boolean success) {
            onSyncFinished(success);
        }

        public Boolean addSyncAccount(String... params) {
            // The same string is passed as both the name and the password.
            String account_name = params[0];
            String account_password = params[1];
            String account_type  = getString(R.string.SYNC_ACCOUNT_TYPE);
            final Account[] accounts = AccountManager.get(SyncLoginActivity.this).getAccountsByType(account_type);
            // If an account of this type already exists, the task reports success without adding
            // another or setting a result.
            if (accounts.length > 0) {
                Log.d(TAG, "Tango sync account has been created. Do nothing.");
                return true;
            }
            Account account = new Account(account_name, account_type);
            // If the account cannot be added, for example because one with that name already
            // exists, the task returns false.
            if (AccountManager.get(SyncLoginActivity.this).addAccountExplicitly(account, account_password, null)) {
                // The account is made syncable for contacts and set to sync automatically.
                ContentResolver.setIsSyncable(account, ContactsContract.AUTHORITY, 1);
                ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
                Bundle bundle = new Bundle();
                bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
                // This bundle goes back to the account manager caller when the activity finishes.
                setAccountAuthenticatorResult(bundle);
                return true;
            } else {
                return false;
            }
        }

        public void onSyncFinished(final Boolean success) {
            // The activity finishes whether or not the account was added.
            finish();
        }
    }
    /* tag for Android logging. */
    protected static final String TAG = "Tango.sync.SyncLoginActivity";
}
