/*
 * Dagger factory that builds a new PaypalServiceImpl from an activity, a PaypalHelper and a
 * provider of GiftService. get delegates to createService, which delegates to the static
 * provideService. Each call therefore resolves all three providers afresh and returns a separate
 * instance.
 */
package com.prisatro.app.paypal;

import android.support.v7.app.AppCompatActivity;

import com.prisatro.corefacade.gift.GiftService;

public final class PaypalServiceFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<AppCompatActivity> activityProvider;
    private final javax.inject.Provider<PaypalHelper> helperProvider;
    /**
     * Yields the app's own Provider of GiftService; that provider is passed to PaypalServiceImpl
     * unresolved.
     */
    private final javax.inject.Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider;

    @Override
    public Object get() {
        return createService();
    }

    public PaypalServiceFactory(javax.inject.Provider<AppCompatActivity> activityProvider, javax.inject.Provider<PaypalHelper> helperProvider,
                                javax.inject.Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider) {
        this.activityProvider = activityProvider;
        this.helperProvider = helperProvider;
        this.giftServiceProvider = giftServiceProvider;
    }

    public PaypalServiceImpl createService() {
        return provideService(activityProvider, helperProvider, giftServiceProvider);
    }

    public static PaypalServiceImpl provideService(javax.inject.Provider<AppCompatActivity> activityProvider,
                                                   javax.inject.Provider<PaypalHelper> helperProvider,
                                                   javax.inject.Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider) {
        return new PaypalServiceImpl(activityProvider.get(), helperProvider.get(), giftServiceProvider.get());
    }

    /**
     * Stores the providers only; nothing is resolved until get or createService runs.
     */
    public static PaypalServiceFactory create(javax.inject.Provider<AppCompatActivity> activityProvider,
                                              javax.inject.Provider<PaypalHelper> helperProvider,
                                              javax.inject.Provider<com.prisatro.app.util.Provider<GiftService>> giftServiceProvider) {
        return new PaypalServiceFactory(activityProvider, helperProvider, giftServiceProvider);
    }
}
