/*
 * Dagger factory that builds a new LiveMessagingTranslationConfigSocImpl on each get call. It
 * passes in the ConfigValuesProvider taken from the injected provider at that moment.
 */
package com.prisatro.app.translations.config;

import dagger.internal.Factory;

import com.prisatro.app.config.ConfigValuesProvider;

public final class ServiceFactory implements Factory<LiveMessagingTranslationConfigSocImpl> {
  private final javax.inject.Provider<ConfigValuesProvider> componentProvider;

  public ServiceFactory(javax.inject.Provider<ConfigValuesProvider> component) {
    this.componentProvider = component;
  }

  @Override
  public LiveMessagingTranslationConfigSocImpl get() {
    return createInstance();
  }

  public LiveMessagingTranslationConfigSocImpl createInstance() {
    return provideInstance(componentProvider);
  }

  /**
   * Static path that works without a factory instance. It calls component.get() once per creation,
   * so the provider's own scoping decides whether the config values object is shared.
   */
  public static LiveMessagingTranslationConfigSocImpl provideInstance(
      javax.inject.Provider<ConfigValuesProvider> component) {
    return new LiveMessagingTranslationConfigSocImpl(component.get());
  }

  public static ServiceFactory create(javax.inject.Provider<ConfigValuesProvider> component) {
    return new ServiceFactory(component);
  }
}
