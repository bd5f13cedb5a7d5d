/*
 * Declares the Dagger Android injector and its abstract builder for AccountDeletionActivity.
 */
package me.tango.account.deletion.view;

import dagger.android.AndroidInjector;

public abstract class AccountDeletionActivityComponent {

	public interface Builder extends AndroidInjector<AccountDeletionActivity> {
		abstract class InjectorBuilder extends AndroidInjector.Builder<AccountDeletionActivity> {}
	}
}
