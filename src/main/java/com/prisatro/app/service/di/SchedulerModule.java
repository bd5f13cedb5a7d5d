/*
 * Hands out RxJava's shared io and computation schedulers.
 */
package com.prisatro.app.service.di;

public class SchedulerModule {
    public io.reactivex.Scheduler provideIoScheduler() {
        // Schedulers.io() returns one shared instance, so every call gives the same scheduler.
        return io.reactivex.schedulers.Schedulers.io();
    }

    public io.reactivex.Scheduler provideComputationScheduler() {
        return io.reactivex.schedulers.Schedulers.computation();
    }
}
