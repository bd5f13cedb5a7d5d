/*
 * Builds TcnnPresenter instances for Dagger from four providers: UI config, TCNN repository, gift
 * repository and BI logger. create() stores the providers, and get() goes through provideInstance,
 * which resolves each provider and passes the values to the presenter constructor.
 * newTcnnPresenter takes values that are already resolved and skips the providers.
 */
package me.tango.android.tcnn.presentation;

import com.prisatro.app.live.gift.domain.GiftRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.tango.android.tcnn.domain.TcnnBiLogger;
import me.tango.android.tcnn.domain.TcnnRepository;

/**
 * The providers are fixed at construction; every get() builds a new presenter from whatever they
 * return at that moment.
 */
public final class TcnnPresenter_Factory implements Factory<TcnnPresenter> {
  private final Provider<TcnnUiConfig> tcnnUiConfigProvider;
  private final Provider<TcnnRepository> tcnnRepositoryProvider;
  private final Provider<GiftRepository> giftRepositoryProvider;
  private final Provider<TcnnBiLogger> tcnnBiLoggerProvider;

  public TcnnPresenter_Factory(
      Provider<TcnnUiConfig> tcnnUiConfigProvider,
      Provider<TcnnRepository> tcnnRepositoryProvider,
      Provider<GiftRepository> giftRepositoryProvider,
      Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    this.tcnnUiConfigProvider = tcnnUiConfigProvider;
    this.tcnnRepositoryProvider = tcnnRepositoryProvider;
    this.giftRepositoryProvider = giftRepositoryProvider;
    this.tcnnBiLoggerProvider = tcnnBiLoggerProvider;
  }

  @Override
  public TcnnPresenter get() {
    // Delegates to the static method, so building a presenter through the factory and building one
    // directly share a single code path.
    return provideInstance(
        tcnnUiConfigProvider,
        tcnnRepositoryProvider,
        giftRepositoryProvider,
        tcnnBiLoggerProvider);
  }

  public static TcnnPresenter provideInstance(
      Provider<TcnnUiConfig> tcnnUiConfigProvider,
      Provider<TcnnRepository> tcnnRepositoryProvider,
      Provider<GiftRepository> giftRepositoryProvider,
      Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    // Calls each provider's get() exactly once per presenter, in argument order: config,
    // repository, gifts, logger. The argument order must match the TcnnPresenter constructor.
    return new TcnnPresenter(
        tcnnUiConfigProvider.get(),
        tcnnRepositoryProvider.get(),
        giftRepositoryProvider.get(),
        tcnnBiLoggerProvider.get());
  }

  public static TcnnPresenter_Factory create(
      Provider<TcnnUiConfig> tcnnUiConfigProvider,
      Provider<TcnnRepository> tcnnRepositoryProvider,
      Provider<GiftRepository> giftRepositoryProvider,
      Provider<TcnnBiLogger> tcnnBiLoggerProvider) {
    return new TcnnPresenter_Factory(
        tcnnUiConfigProvider,
        tcnnRepositoryProvider,
        giftRepositoryProvider,
        tcnnBiLoggerProvider);
  }

  /**
   * Skips dependency resolution entirely; callers must supply all four values themselves.
   */
  public static TcnnPresenter newTcnnPresenter(
      TcnnUiConfig tcnnUiConfig,
      TcnnRepository tcnnRepository,
      GiftRepository giftRepository,
      TcnnBiLogger tcnnBiLogger) {
    return new TcnnPresenter(tcnnUiConfig, tcnnRepository, giftRepository, tcnnBiLogger);
  }
}
