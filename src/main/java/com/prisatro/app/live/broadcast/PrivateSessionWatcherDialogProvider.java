/*
 * Produces the SelectPrivateSessionWatcherDialog.DialogPresenter by calling
 * provideWatcherDialogPresenter on a StartPrivateLiveDialog.DialogModule. It passes the
 * StartPrivateLiveDialog obtained from the injected provider at request time. The module instance
 * is kept because the binding method is not static. A null presenter is turned into an exception.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link SelectPrivateSessionWatcherDialog.DialogPresenter}.
 */
public final class PrivateSessionWatcherDialogProvider implements Factory {
    /**
     * Read on every request rather than in the constructor, so the dialog need not exist when the
     * factory is built.
     */
    private javax.inject.Provider<StartPrivateLiveDialog> dialogProvider;
    /**
     * Supplies the provideWatcherDialogPresenter instance method, so it is stored rather than
     * called statically.
     */
    private StartPrivateLiveDialog.DialogModule module;

    public PrivateSessionWatcherDialogProvider(StartPrivateLiveDialog.DialogModule module, javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Object get() {
        // Factory is raw here, so the DialogPresenter is returned as Object and must be cast.
        return getDialogPresenter();
    }

    public SelectPrivateSessionWatcherDialog.DialogPresenter getDialogPresenter() {
        return provideDialogPresenter(module, dialogProvider);
    }

    public static SelectPrivateSessionWatcherDialog.DialogPresenter provideDialogPresenter(StartPrivateLiveDialog.DialogModule instance,
            javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        // Every call repeats the dialog lookup and the module call, so no single presenter is
        // shared between requests by this factory.
        return provideDialogPresenterFor(instance, dialogProvider.get());
    }

    public static SelectPrivateSessionWatcherDialog.DialogPresenter provideDialogPresenterFor(StartPrivateLiveDialog.DialogModule instance,
            StartPrivateLiveDialog dialog) {
        return Preconditions.checkNotNull(instance.provideWatcherDialogPresenter(dialog), "Cannot return null from a non-@Nullable @Provides method");
    }
}
