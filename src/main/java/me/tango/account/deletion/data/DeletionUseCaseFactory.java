/*
 * Dagger factory that builds an AccountDeletionRouterImpl from two injected providers. get()
 * delegates to provideRouter(), which calls the static newInstance(), and create() is the static
 * way to construct the factory itself. Nothing is cached, so every get() builds a new router and
 * reads both providers again.
 */
package me.tango.account.deletion.data;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.accountinfo.UserInfoService;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

public final class DeletionUseCaseFactory implements Factory<AccountDeletionRouterImpl> {
	private final javax.inject.Provider<Provider<UserInfoService>> userInfoServiceProvider;
	private final javax.inject.Provider<Scheduler> networkSchedulerProvider;

	public DeletionUseCaseFactory(javax.inject.Provider<Provider<UserInfoService>> userInfoServiceProvider, javax.inject.Provider<Scheduler> networkSchedulerProvider) {
		this.userInfoServiceProvider = userInfoServiceProvider;
		this.networkSchedulerProvider = networkSchedulerProvider;
	}

	@Override
	public AccountDeletionRouterImpl get() {
		return provideRouter();
	}

	public AccountDeletionRouterImpl provideRouter() {
		return newInstance(userInfoServiceProvider, networkSchedulerProvider);
	}

	public static AccountDeletionRouterImpl newInstance(
			javax.inject.Provider<Provider<UserInfoService>> userInfoServiceProvider,
			javax.inject.Provider<Scheduler> networkSchedulerProvider) {
		// The outer provider yields another Provider of UserInfoService, which the router receives
		// unresolved; only the scheduler arrives as a resolved value.
		return new AccountDeletionRouterImpl(userInfoServiceProvider.get(), networkSchedulerProvider.get());
	}

	public static DeletionUseCaseFactory create(
			javax.inject.Provider<Provider<UserInfoService>> userInfoServiceProvider,
			javax.inject.Provider<Scheduler> networkSchedulerProvider) {
		return new DeletionUseCaseFactory(userInfoServiceProvider, networkSchedulerProvider);
	}
}
