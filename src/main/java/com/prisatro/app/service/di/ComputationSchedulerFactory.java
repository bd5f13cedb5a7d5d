/*
 * Provides RxJava's computation Scheduler from a SchedulerModule. All entry points (get,
 * computationScheduler, computationSchedulerOf) go through provideComputationScheduler, which
 * throws NullPointerException if the module returns null.
 */
package com.prisatro.app.service.di;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

public final class ComputationSchedulerFactory implements Factory {
  private final SchedulerModule module;

  public ComputationSchedulerFactory(SchedulerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return computationScheduler();
  }

  public io.reactivex.Scheduler computationScheduler() {
    return computationSchedulerOf(module);
  }

  public static io.reactivex.Scheduler computationSchedulerOf(SchedulerModule instance) {
    return provideComputationScheduler(instance);
  }

  public static ComputationSchedulerFactory create(SchedulerModule module) {
    return new ComputationSchedulerFactory(module);
  }

  public static io.reactivex.Scheduler provideComputationScheduler(SchedulerModule instance) {
    // SchedulerModule returns Schedulers.computation(), so repeated requests yield the shared
    // computation scheduler.
    return checkNotNull(instance.provideComputationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
