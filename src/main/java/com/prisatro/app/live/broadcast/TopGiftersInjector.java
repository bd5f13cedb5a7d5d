/*
 * Injects TopGiftersDialog by assigning its SessionTopGiftersBase and Callback straight to
 * package-visible fields.
 */
package com.prisatro.app.live.broadcast;

/**
 * Holds methods for injecting members of TopGiftersDialog.
 */
public final class TopGiftersInjector {
    public static void injectTopGifters(TopGiftersDialog instance, SessionTopGiftersBase gifters) {
        instance.gifters = gifters;
    }

    public static void injectCallback(TopGiftersDialog instance, TopGiftersDialog.Callback callback) {
        instance.callback = callback;
    }
}
