/*
 * Produces a SetEntranceTicketPriceDialog.Config by calling provideTicketPriceConfig on a
 * StartPrivateLiveDialog.DialogModule instance. It passes the StartPrivateLiveDialog fetched from
 * the injected provider at request time. Because the binding is an instance method, the factory
 * keeps the module alongside the dialog provider. A null Config from the module is rejected.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link SetEntranceTicketPriceDialog.Config}.
 */
public final class PrivateLiveSessionProvider implements Factory {
    /**
     * Set once, in the constructor. The dialog is read from it each time a Config is requested.
     */
    private javax.inject.Provider<StartPrivateLiveDialog> dialogProvider;
    /**
     * Module whose provideTicketPriceConfig method builds the Config. It is held here because that
     * method is not static.
     */
    private StartPrivateLiveDialog.DialogModule module;

    public PrivateLiveSessionProvider(StartPrivateLiveDialog.DialogModule module, javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public Object get() {
        return getSessionCallbacks();
    }

    public SetEntranceTicketPriceDialog.Config getSessionCallbacks() {
        return provideSessionCallbacks(module, dialogProvider);
    }

    public static SetEntranceTicketPriceDialog.Config provideSessionCallbacks(StartPrivateLiveDialog.DialogModule instance,
            javax.inject.Provider<StartPrivateLiveDialog> dialogProvider) {
        // Each call fetches the dialog again and asks the module for a new Config; nothing is
        // cached.
        return provideSessionCallbacksFor(instance, dialogProvider.get());
    }

    public static SetEntranceTicketPriceDialog.Config provideSessionCallbacksFor(StartPrivateLiveDialog.DialogModule instance,
            StartPrivateLiveDialog dialog) {
        // A null Config from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideTicketPriceConfig(dialog), "Cannot return null from a non-@Nullable @Provides method");
    }
}
