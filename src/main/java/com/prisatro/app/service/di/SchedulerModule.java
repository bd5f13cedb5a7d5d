package com.prisatro.app.service.di;

/**
 * The module holds no state, and each method delegates again on every call.
 */
public class SchedulerModule {
    public io.a.t provideIoScheduler() {
        return io.a.j.a_2.btu();
    }

    public io.a.t provideComputationScheduler() {
        return io.a.j.a_2.btu();
    }
}
