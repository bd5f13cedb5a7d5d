/*
 * Provides RxJava's io Scheduler from a SchedulerModule. Every path ends in provideIoScheduler,
 * where a null return throws NullPointerException.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class IoSchedulerFactory implements Factory {
  private final SchedulerModule module;

  public IoSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return ioScheduler();
  }

  public io.reactivex.Scheduler ioScheduler() {
    return ioSchedulerOf(module);
  }

  public static io.reactivex.Scheduler ioSchedulerOf(SchedulerModule instance) {
    return provideIoScheduler(instance);
  }

  public static IoSchedulerFactory create(SchedulerModule module) {
    return new IoSchedulerFactory(module);
  }

  public static io.reactivex.Scheduler provideIoScheduler(SchedulerModule instance) {
    // The module returns Schedulers.io(), so each request gets the same shared scheduler.
    return checkNotNull(instance.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
