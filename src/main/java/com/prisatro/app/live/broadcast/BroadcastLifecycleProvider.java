/*
 * Supplies an android.arch ViewModelProvider taken from the broadcast activity, through
 * BroadcastBindings.provideBlpsViewModelProvider. get() and getLifecycle() both look up the
 * activity from the injected provider at request time. They then delegate to the static
 * provideLifecycleFor, which refuses a null result. The static create and provideLifecycle methods
 * give access without a factory instance.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} that takes its value from a {@link LiveBroadcastPlayerActivity}.
 */
public final class BroadcastLifecycleProvider implements Factory {
    /**
     * This provider is resolved lazily, inside provideLifecycle, each time a value is requested.
     */
    private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;

    @Override
    public Object get() {
        // Returns the ViewModelProvider typed as Object, because Factory is implemented raw.
        return getLifecycle();
    }

    public BroadcastLifecycleProvider(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public android.arch.lifecycle.ViewModelProvider getLifecycle() {
        return provideLifecycle(activityProvider);
    }

    public static android.arch.lifecycle.ViewModelProvider provideLifecycle(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        // Each call performs a fresh activity lookup and binding call, so two requests may return
        // different ViewModelProvider objects.
        return provideLifecycleFor(activityProvider.get());
    }

    public static BroadcastLifecycleProvider create(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        return new BroadcastLifecycleProvider(activityProvider);
    }

    public static android.arch.lifecycle.ViewModelProvider provideLifecycleFor(LiveBroadcastPlayerActivity activity) {
        // A null result from BroadcastBindings throws NullPointerException with this message.
        return Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideBlpsViewModelProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
