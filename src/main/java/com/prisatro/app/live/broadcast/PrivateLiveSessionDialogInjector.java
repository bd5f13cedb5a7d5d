/*
 * Injects a SetEntranceTicketPriceDialog. The config-values provider is written straight to a
 * field, while the Config object is handed to onConfigProvided, so that method runs during
 * injection.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.config.ConfigValuesProvider;

/**
 * Holds methods for injecting members of SetEntranceTicketPriceDialog.
 */
public final class PrivateLiveSessionDialogInjector {
    public static void injectConfig(SetEntranceTicketPriceDialog instance, ConfigValuesProvider configValuesProvider) {
        instance.configValuesProvider = configValuesProvider;
    }

    public static void injectListener(SetEntranceTicketPriceDialog instance, SetEntranceTicketPriceDialog.Config config) {
        instance.onConfigProvided(config);
    }
}
