/*
 * Provides the Application held by an ApplicationModule. Every path reads
 * instance.getApplication() and applies a null check, so an ApplicationModule built with a null
 * Application makes each request throw NullPointerException.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return application();
  }

  public Application application() {
    return applicationOf(module);
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }

  /**
   * Extra static hop that adds no behaviour beyond provideApplication.
   */
  public static Application applicationOf(ApplicationModule instance) {
    return provideApplication(instance);
  }

  public static Application provideApplication(ApplicationModule instance) {
    return checkNotNull(instance.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
