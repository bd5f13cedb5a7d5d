/*
 * Produces the SelectPrivateSessionWatcherDialog.Presenter by calling provideWatcherPresenter on a
 * StartPrivateLiveDialog.DialogModule. It passes the StartPrivateLiveDialog fetched from the
 * injected provider on each request. The module is held as an instance because its binding method
 * is not static. A null presenter is rejected with an exception.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link SelectPrivateSessionWatcherDialog.Presenter}.
 */
public final class PrivateSessionWatcherPresenterProvider implements Factory {
    /**
     * Queried each time a presenter is requested, never in the constructor.
     */
    private javax.inject.Provider<StartPrivateLiveDialog> dialogProvider;
    /**
     * Owns the provideWatcherPresenter instance method; assigned once by the constructor.
     */
    private StartPrivateLiveDialog.DialogModule module;

    public PrivateSessionWatcherPresenterProvider(StartPrivateLiveDialog.DialogModule module, javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Object get() {
        // Returns the Presenter as Object because Factory is implemented raw.
        return getWatcherPresenter();
    }

    public SelectPrivateSessionWatcherDialog.Presenter getWatcherPresenter() {
        return providePresenter(module, dialogProvider);
    }

    public static SelectPrivateSessionWatcherDialog.Presenter providePresenter(StartPrivateLiveDialog.DialogModule instance,
            javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        // No caching: each call fetches the dialog and asks the module again.
        return providePresenterFor(instance, dialogProvider.get());
    }

    public static SelectPrivateSessionWatcherDialog.Presenter providePresenterFor(StartPrivateLiveDialog.DialogModule instance,
            StartPrivateLiveDialog dialog) {
        return Preconditions.checkNotNull(instance.provideWatcherPresenter(dialog), "Cannot return null from a non-@Nullable @Provides method");
    }
}
