/*
 * Injects StartPrivateLiveDialog. The config-values provider is assigned to a field, and the
 * listener goes through setListener.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.config.ConfigValuesProvider;

/**
 * Holds methods for injecting members of StartPrivateLiveDialog.
 */
public final class StartPrivateLiveDialogInjector {
    public static void injectConfig(StartPrivateLiveDialog instance, ConfigValuesProvider configValuesProvider) {
        instance.configValuesProvider = configValuesProvider;
    }

    public static void injectListener(StartPrivateLiveDialog instance, StartPrivateLiveDialog.Listener listener) {
        instance.setListener(listener);
    }
}
