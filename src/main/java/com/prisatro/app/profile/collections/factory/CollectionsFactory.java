/*
 * Dagger factory that obtains a UserCollectedItemsRepository from UserCollectedItemsModule. get
 * resolves the gift service holder provider and the GiftServiceObserver provider on each call and
 * hands both to the module's provide method. create builds the factory, while provideFromProviders
 * and provideCollections can be called without an instance.
 */
package com.prisatro.app.profile.collections.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.prisatro.app.gifts.service.GiftServiceObserver;
import com.prisatro.app.profile.collections.domain.UserCollectedItemsRepository;
import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.gift.GiftService;

public final class CollectionsFactory implements Factory<UserCollectedItemsRepository> {
  private final UserCollectedItemsModule module;

  /**
   * A provider of a holder: provideFromProviders resolves only the outer level and passes the
   * GiftService holder on unresolved.
   */
  private final javax.inject.Provider<Provider<GiftService>> giftServiceProvider;

  private final javax.inject.Provider<GiftServiceObserver> statsProvider;

  public CollectionsFactory(UserCollectedItemsModule module,
      javax.inject.Provider<Provider<GiftService>> giftServiceProvider,
      javax.inject.Provider<GiftServiceObserver> statsProvider) {
    this.module = module;
    this.giftServiceProvider = giftServiceProvider;
    this.statsProvider = statsProvider;
  }

  @Override
  public UserCollectedItemsRepository get() {
    // Nothing is cached here; whether repeated calls return the same repository depends on the
    // module.
    return provideFromProviders(module, giftServiceProvider, statsProvider);
  }

  public static UserCollectedItemsRepository provideFromProviders(UserCollectedItemsModule module,
      javax.inject.Provider<Provider<GiftService>> giftServiceProvider,
      javax.inject.Provider<GiftServiceObserver> statsProvider) {
    return provideCollections(module, giftServiceProvider.get(), statsProvider.get());
  }

  public static CollectionsFactory create(UserCollectedItemsModule module,
      javax.inject.Provider<Provider<GiftService>> giftServiceProvider,
      javax.inject.Provider<GiftServiceObserver> statsProvider) {
    return new CollectionsFactory(module, giftServiceProvider, statsProvider);
  }

  public static UserCollectedItemsRepository provideCollections(UserCollectedItemsModule instance,
      Provider<GiftService> giftService, GiftServiceObserver statsObserver) {
    // A null from the module throws a NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideUserCollectedItemsRepository(giftService, statsObserver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
