/*
 * Provides the application's package name. Each request reads it from ApplicationModule, which
 * asks the held Application, and a null name throws NullPointerException in providePackageName.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class PackageNameFactory implements Factory {
  private final ApplicationModule module;

  public PackageNameFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return packageName();
  }

  public String packageName() {
    return packageNameOf(module);
  }

  public static PackageNameFactory create(ApplicationModule module) {
    return new PackageNameFactory(module);
  }

  public static String packageNameOf(ApplicationModule instance) {
    // Extra static hop that adds no behaviour beyond providePackageName.
    return providePackageName(instance);
  }

  public static String providePackageName(ApplicationModule instance) {
    return checkNotNull(instance.getPackageName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
