/*
 * Builds TcnnGcmMessageIntentHandler instances for Dagger. It holds one Provider of TcnnRepository
 * and hands that provider itself to the handler, so the repository is not resolved while the
 * handler is being constructed.
 */
package me.tango.android.tcnn.data.gcm;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.tango.android.tcnn.domain.TcnnRepository;

public final class TcnnGcmMessageIntentHandler_Factory implements Factory<TcnnGcmMessageIntentHandler> {
  private final Provider<TcnnRepository> tcnnRepositoryProvider;

  public TcnnGcmMessageIntentHandler_Factory(Provider<TcnnRepository> tcnnRepositoryProvider) {
    this.tcnnRepositoryProvider = tcnnRepositoryProvider;
  }

  @Override
  public TcnnGcmMessageIntentHandler get() {
    return provideInstance(tcnnRepositoryProvider);
  }

  public static TcnnGcmMessageIntentHandler provideInstance(
      Provider<TcnnRepository> tcnnRepositoryProvider) {
    // Passes the Provider itself rather than calling get(), so the handler decides when, and how
    // often, a repository is obtained.
    return new TcnnGcmMessageIntentHandler(tcnnRepositoryProvider);
  }

  public static TcnnGcmMessageIntentHandler_Factory create(
      Provider<TcnnRepository> tcnnRepositoryProvider) {
    return new TcnnGcmMessageIntentHandler_Factory(tcnnRepositoryProvider);
  }

  /**
   * Creates a handler straight from a caller-supplied provider, bypassing the factory's stored
   * field.
   */
  public static TcnnGcmMessageIntentHandler newTcnnGcmMessageIntentHandler(
      Provider<TcnnRepository> tcnnRepositoryProvider) {
    return new TcnnGcmMessageIntentHandler(tcnnRepositoryProvider);
  }
}
