package com.prisatro.app.translations.config;

import b.b.Factory;

import com.prisatro.app.config.ConfigValuesProvider;

public final class ServiceFactory implements Factory<LiveMessagingTranslationConfigSocImpl> {
  private final javax.a.Provider<ConfigValuesProvider> componentProvider;

  public ServiceFactory(javax.a.Provider<ConfigValuesProvider> component) {
    this.componentProvider = component;
  }

  @Override
  public LiveMessagingTranslationConfigSocImpl get() {
    return createInstance();
  }

  public LiveMessagingTranslationConfigSocImpl createInstance() {
    return provideInstance(componentProvider);
  }

  public static LiveMessagingTranslationConfigSocImpl provideInstance(
      javax.a.Provider<ConfigValuesProvider> component) {
    // Every call asks the provider again and builds a new instance. Nothing is cached here, so any
    // reuse must be arranged by whoever holds this factory.
    return new LiveMessagingTranslationConfigSocImpl(component.get());
  }

  public static ServiceFactory create(javax.a.Provider<ConfigValuesProvider> component) {
    return new ServiceFactory(component);
  }
}
