/*
 * Static helpers that write dependencies straight into AccountDeletionActivity's fields; the
 * router goes in as a dagger Lazy, deferring its creation until the activity first calls get().
 */
package me.tango.account.deletion.view;

import dagger.Lazy;
import me.tango.account.deletion.domain.AccountDeletionBiLogger;
import me.tango.account.deletion.domain.AccountDeletionRouter;

public final class AccountDeletionActivityInjector {
    public static void injectInteractor(AccountDeletionActivity accountDeletionActivity, Lazy<AccountDeletionRouter> interactor) {
        accountDeletionActivity.interactor = interactor;
    }

    public static void injectBiLogger(AccountDeletionActivity accountDeletionActivity, AccountDeletionBiLogger accountDeletionBiLogger) {
        accountDeletionActivity.biLogger = accountDeletionBiLogger;
    }
}
