/*
 * Creates ConfigValuesProviderImpl objects for Dagger. get and newConfigHolder both defer to the
 * static provideConfigHolder, which asks the injected provider for a Provider of
 * ConfigService_deprecated and passes it to the holder's constructor. Nothing is cached, so every
 * get call builds a new holder.
 */
package com.prisatro.app.config;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.config.ConfigService_deprecated;

import dagger.internal.Factory;

public final class ConfigServiceFactory implements Factory<ConfigValuesProviderImpl> {
    private final javax.inject.Provider<Provider<ConfigService_deprecated>> providerOfService;

    public ConfigServiceFactory(javax.inject.Provider<Provider<ConfigService_deprecated>> providerOfService) {
        this.providerOfService = providerOfService;
    }

    @Override
    public ConfigValuesProviderImpl get() {
        return newConfigHolder();
    }

    public ConfigValuesProviderImpl newConfigHolder() {
        return provideConfigHolder(providerOfService);
    }

    public static ConfigValuesProviderImpl provideConfigHolder(javax.inject.Provider<Provider<ConfigService_deprecated>> providerOfService) {
        // The outer provider is queried on every call, and its result is not stored here.
        return new ConfigValuesProviderImpl(providerOfService.get());
    }

    public static ConfigServiceFactory create(javax.inject.Provider<Provider<ConfigService_deprecated>> providerOfService) {
        return new ConfigServiceFactory(providerOfService);
    }
}
