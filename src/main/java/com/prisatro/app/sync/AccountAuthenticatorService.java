/*
 * Bound service that exposes an account authenticator to the system account manager. The
 * authenticator is one static instance, created lazily on the first bind. Only adding an account
 * does real work: it returns an intent that starts SyncLoginActivity. Every other operation logs
 * its name and returns null.
 */
package com.prisatro.app.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;

import com.prisatro.util.Log;

public class AccountAuthenticatorService extends Service {
	/** Service bind point */
    @Override
    public IBinder onBind(Intent intent) {
        IBinder ret = null;
        // Binds with any other action return a null binder, so no other client can connect.
        if (android.accounts.AccountManager.ACTION_AUTHENTICATOR_INTENT.equals(intent.getAction()))
            ret = getAuthenticator().getIBinder();
        return ret;
    }

    /** Singleton instance */
    private static AccountAuthenticatorImpl authenticator = null;

    /** Instantiate the authenticator */
    private AccountAuthenticatorImpl getAuthenticator() {
        // The instance is static, so it keeps the context of the first service that created it.
        if (authenticator == null) {
            authenticator = new AccountAuthenticatorImpl(this);
        }
        return authenticator;
    }

    /** Authentication implementation */
    private static class AccountAuthenticatorImpl extends AbstractAccountAuthenticator {
        private Context m_context;

        @Override
		public Bundle addAccount(AccountAuthenticatorResponse response,
				String accountType, String authTokenType,
				String[] requiredFeatures, Bundle options)
				throws NetworkErrorException {

            // The caller's response is passed in the intent so SyncLoginActivity can report its
            // result back through it.
            Bundle reply = new Bundle();
            Intent i = new Intent(m_context, SyncLoginActivity.class);
            i.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE,
                      (Parcelable)response);
            reply.putParcelable(AccountManager.KEY_INTENT, (Parcelable)i);
            return reply;
		}

		@Override
		public Bundle confirmCredentials(AccountAuthenticatorResponse arg0,
				Account arg1, Bundle arg2) {
            Log.d("Tango.AccountAuthenticatorService", "confirmCredentials");
			// This method and the ones below only log and return null.
			return null;
		}

		@Override
		public Bundle editProperties(AccountAuthenticatorResponse arg0,
				String arg1) {
            Log.d("Tango.AccountAuthenticatorService", "editProperties");
			return null;
		}

		@Override
		public Bundle getAuthToken(AccountAuthenticatorResponse arg0,
				Account arg1, String arg2, Bundle arg3)
				throws NetworkErrorException {
            Log.d("Tango.AccountAuthenticatorService", "getAuthToken");
			return null;
		}

		@Override
		public String getAuthTokenLabel(String arg0) {
            Log.d("Tango.AccountAuthenticatorService", "getAuthTokenLabel");
			return null;
		}

		@Override
		public Bundle hasFeatures(AccountAuthenticatorResponse arg0,
				Account arg1, String[] arg2) throws NetworkErrorException {
            // The log shows how many features were asked for.
            Log.d("Tango.AccountAuthenticatorService", "hasFeatures: " + arg2.length);
			return null;
		}

		@Override
		public Bundle updateCredentials(AccountAuthenticatorResponse arg0,
				Account arg1, String arg2, Bundle arg3) {
            Log.d("Tango.AccountAuthenticatorService", "updateCredentials");
			return null;
		}

		public AccountAuthenticatorImpl(Context context) {
			super(context);
			m_context = context;
		}
    }
}
