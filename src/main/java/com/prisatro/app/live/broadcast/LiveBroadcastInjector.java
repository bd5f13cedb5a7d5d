/*
 * Provides static setters that put dependencies into a BroadcastContract. Three of them assign
 * package-visible fields directly, while the listener goes through setListener.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.billing.PurchaseManager;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

/**
 * Holds methods for injecting members of BroadcastContract.
 */
public final class LiveBroadcastInjector {
    /**
     * Stores a provider, so the GiftService is obtained through it later rather than at injection
     * time.
     */
    public static void injectGiftService(BroadcastContract instance, Provider<GiftService> giftServiceProvider) {
        instance.giftServiceProvider = giftServiceProvider;
    }

    public static void injectSettings(BroadcastContract instance, PurchaseManager purchaseManager) {
        instance.purchaseManager = purchaseManager;
    }

    public static void injectTitle(BroadcastContract instance, Provider<String> titleProvider) {
        instance.titleProvider = titleProvider;
    }

    public static void injectListener(BroadcastContract instance, BroadcastContract.Listener listener) {
        // Unlike the other injectors here, this goes through a method, so any logic inside
        // setListener runs during injection.
        instance.setListener(listener);
    }
}
