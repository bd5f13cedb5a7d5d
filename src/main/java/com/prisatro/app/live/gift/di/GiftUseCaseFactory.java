/*
 * Builds a GiftRepository by resolving a GiftDrawerRepository through its provider on each get()
 * and passing it to GiftDrawerModule.provideGiftRepository. The static create and
 * provideGiftUseCase methods let callers build the factory, or run the provide step, without an
 * existing instance.
 */
package com.prisatro.app.live.gift.di;

import com.prisatro.app.live.gift.domain.GiftDrawerRepository;
import com.prisatro.app.live.gift.domain.GiftRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GiftUseCaseFactory implements Factory<GiftRepository>
{
    private final GiftDrawerModule module;
    private final javax.inject.Provider<GiftDrawerRepository> giftDomainProvider;

    public GiftUseCaseFactory(GiftDrawerModule module, javax.inject.Provider<GiftDrawerRepository> giftDomainProvider)
    {
        this.module = module;
        this.giftDomainProvider = giftDomainProvider;
    }

    @Override
    public GiftRepository get()
    {
        return getGiftRepository();
    }

    public GiftRepository getGiftRepository()
    {
        return createGiftUseCase(this.module, this.giftDomainProvider);
    }

    public static GiftRepository createGiftUseCase(GiftDrawerModule instance, javax.inject.Provider<GiftDrawerRepository> giftDomainProvider)
    {
        // The drawer repository is fetched at this point, not at construction, so each call asks
        // the provider again.
        return provideGiftUseCase(instance, giftDomainProvider.get());
    }

    public static GiftUseCaseFactory create(GiftDrawerModule module, javax.inject.Provider<GiftDrawerRepository> giftDomainProvider)
    {
        return new GiftUseCaseFactory(module, giftDomainProvider);
    }

    public static GiftRepository provideGiftUseCase(GiftDrawerModule instance, GiftDrawerRepository giftDomain)
    {
        // A null from the module is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideGiftRepository(giftDomain), "Cannot return null from a non-@Nullable @Provides method");
    }
}
