/*
 * Builds a GiftDrawerRepository by resolving a gift-service Provider and a GiftServiceObserver
 * from the injected providers and handing both to GiftDrawerModule.provideGiftDrawerRepository.
 * get() passes through getGiftDrawerRepository and createGiftDomain to provideGiftDomain. The
 * providers are resolved on each call, not at construction.
 */
package com.prisatro.app.live.gift.di;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftDomainFactory implements Factory<GiftDrawerRepository>
{
    private final GiftDrawerModule module;
    /**
     * The outer provider yields the app's own Provider of GiftService, and only that wrapper is
     * passed to the module; this factory never obtains a GiftService itself.
     */
    private final javax.inject.Provider<Provider<GiftService>> giftServiceProvider;
    private final javax.inject.Provider<GiftServiceObserver> presenterProvider;

    public GiftDomainFactory(GiftDrawerModule module, javax.inject.Provider<Provider<GiftService>> giftServiceProvider, javax.inject.Provider<GiftServiceObserver> presenterProvider)
    {
        this.module = module;
        this.giftServiceProvider = giftServiceProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GiftDrawerRepository get()
    {
        return getGiftDrawerRepository();
    }

    public GiftDrawerRepository getGiftDrawerRepository()
    {
        return createGiftDomain(this.module, this.giftServiceProvider, this.presenterProvider);
    }

    public static GiftDrawerRepository createGiftDomain(GiftDrawerModule instance, javax.inject.Provider<Provider<GiftService>> giftServiceProvider, javax.inject.Provider<GiftServiceObserver> presenterProvider)
    {
        // Both providers are read at call time, so whatever they return at that moment is what
        // reaches the module.
        return provideGiftDomain(instance, giftServiceProvider.get(), presenterProvider.get());
    }

    public static GiftDomainFactory create(GiftDrawerModule module, javax.inject.Provider<Provider<GiftService>> giftServiceProvider, javax.inject.Provider<GiftServiceObserver> presenterProvider)
    {
        return new GiftDomainFactory(module, giftServiceProvider, presenterProvider);
    }

    public static GiftDrawerRepository provideGiftDomain(GiftDrawerModule instance, Provider<GiftService> giftService, GiftServiceObserver presenter)
    {
        // A null result from the module becomes a NullPointerException with this message instead
        // of reaching the caller.
        return Preconditions.checkNotNull(instance.provideGiftDrawerRepository(giftService, presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
