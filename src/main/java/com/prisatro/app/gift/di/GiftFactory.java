/*
 * Dagger factory that builds a new IAPServiceImpl from four injected providers each time it is
 * asked. get, newInstance and the static provideInstance form one chain. Every call therefore
 * resolves all four providers again and returns a separate instance; nothing is cached.
 */
package com.prisatro.app.gift.di;

import dagger.internal.Factory;

import com.prisatro.app.config.ConfigValuesProvider;
import com.prisatro.app.iap.bi.IapBiLogger;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class GiftFactory implements Factory {

    /**
     * The outer javax provider yields the app's own Provider of GiftService, and that inner
     * provider itself, not a GiftService, is handed to IAPServiceImpl.
     */
    private final javax.inject.Provider<Provider<GiftService>> giftServiceProvider;
    private final javax.inject.Provider<String> stringProvider;
    private final javax.inject.Provider<ConfigValuesProvider> configProvider;
    private final javax.inject.Provider<IapBiLogger> helperProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public GiftFactory(javax.inject.Provider<Provider<GiftService>> giftServiceProvider, javax.inject.Provider<String> stringProvider,
                       javax.inject.Provider<ConfigValuesProvider> configProvider, javax.inject.Provider<IapBiLogger> helperProvider) {
        this.giftServiceProvider = giftServiceProvider;
        this.stringProvider = stringProvider;
        this.configProvider = configProvider;
        this.helperProvider = helperProvider;
    }

    public IAPServiceImpl newInstance() {
        return provideInstance(giftServiceProvider, stringProvider, configProvider, helperProvider);
    }

    /**
     * Static, so the service can be built straight from the providers without creating a
     * GiftFactory; each provider is resolved once, in constructor order.
     */
    public static IAPServiceImpl provideInstance(javax.inject.Provider<Provider<GiftService>> giftServiceProvider,
                                                 javax.inject.Provider<String> stringProvider,
                                                 javax.inject.Provider<ConfigValuesProvider> configProvider,
                                                 javax.inject.Provider<IapBiLogger> helperProvider) {
        return new IAPServiceImpl(giftServiceProvider.get(), stringProvider.get(), configProvider.get(), helperProvider.get());
    }

    /**
     * Equivalent to the constructor: it only stores the providers and resolves none of them until
     * get or newInstance runs.
     */
    public static GiftFactory create(javax.inject.Provider<Provider<GiftService>> giftServiceProvider, javax.inject.Provider<String> stringProvider,
                               javax.inject.Provider<ConfigValuesProvider> configProvider, javax.inject.Provider<IapBiLogger> helperProvider) {
        return new GiftFactory(giftServiceProvider, stringProvider, configProvider, helperProvider);
    }
}
