/*
 * A Dagger factory for Provider<RelationService>. get() takes an AppServices from the injected
 * provider and wraps its getRelationService through DefaultCoreFacade.ServiceProviders.
 * checkNotNull throws a NullPointerException with the given message if that wrapper is null.
 */
package com.prisatro.app.core;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;
import com.prisatro.corefacade.social.RelationService;
import dagger.internal.Factory;

public final class RelationServiceProvider implements Factory<Provider<RelationService>> {
  private javax.inject.Provider<AppServices> coreFacadeProvider;

  /**
   * The facade is not resolved here; that happens only when get() runs.
   */
  public RelationServiceProvider(javax.inject.Provider<AppServices> coreFacadeProvider) {
    this.coreFacadeProvider = coreFacadeProvider;
  }

  @Override
  public Provider<RelationService> get() {
    return createRelationService();
  }

  public Provider<RelationService> createRelationService() {
    return createRelationServiceFromProvider(coreFacadeProvider);
  }

  /**
   * Resolves the facade on every call, so each get() builds a new wrapper.
   */
  public static Provider<RelationService> createRelationServiceFromProvider(
      javax.inject.Provider<AppServices> coreFacadeProvider) {
    return createRelationServiceFromCore(coreFacadeProvider.get());
  }

  /**
   * Binds the wrapper to the given facade's getRelationService.
   */
  public static Provider<RelationService> createRelationServiceFromCore(AppServices coreFacade) {
    return checkNotNull(DefaultCoreFacade.ServiceProviders.provideRelationService(coreFacade),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
