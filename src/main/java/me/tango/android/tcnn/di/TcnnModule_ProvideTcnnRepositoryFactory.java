/*
 * Supplies a TcnnRepository for Dagger by calling TcnnModule.provideTcnnRepository with a
 * TcnnBiLogger from its provider. get(), provideInstance and the proxy method form one chain,
 * ending in a non-null check on the module's result.
 */
package me.tango.android.tcnn.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.tango.android.tcnn.domain.TcnnBiLogger;
import me.tango.android.tcnn.domain.TcnnRepository;

public final class TcnnModule_ProvideTcnnRepositoryFactory implements Factory<TcnnRepository> {
  private final TcnnModule module;
  private final Provider<TcnnBiLogger> tcnnBiLoggerProvider;

  public TcnnModule_ProvideTcnnRepositoryFactory(
      TcnnModule module, Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    this.module = module;
    this.tcnnBiLoggerProvider = tcnnBiLoggerProvider;
  }

  @Override
  public TcnnRepository get() {
    return provideInstance(module, tcnnBiLoggerProvider);
  }

  public static TcnnRepository provideInstance(
      TcnnModule module, Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    // Resolves the logger on every call; this factory keeps no instance, so any reuse comes from
    // the provider or module.
    return proxyProvideTcnnRepository(module, tcnnBiLoggerProvider.get());
  }

  public static TcnnModule_ProvideTcnnRepositoryFactory create(
      TcnnModule module, Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    return new TcnnModule_ProvideTcnnRepositoryFactory(module, tcnnBiLoggerProvider);
  }

  public static TcnnRepository proxyProvideTcnnRepository(
      TcnnModule module, TcnnBiLogger tcnnBiLogger) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing null on to callers.
    return Preconditions.checkNotNull(
        module.provideTcnnRepository(tcnnBiLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
