/*
 * Supplies the broadcast activity's support FragmentManager to Dagger. The activity is taken from
 * the injected provider only when get() or getFragmentManager() runs. It then goes to
 * provideFragmentManagerFor, which delegates to LiveBroadcastPlayerActivity.BroadcastBindings and
 * turns a null result into an exception.
 */
package com.prisatro.app.live.broadcast;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link android.support.v4.app.FragmentManager} of a {@link LiveBroadcastPlayerActivity}.
 */
public final class BroadcastFragmentManagerProvider implements Factory {
    /**
     * This provider is read on each request, not at construction, so the factory can be created
     * before an activity is available.
     */
    private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;

    @Override
    public Object get() {
        // Returns Object because Factory is used raw here, so callers of get() must cast.
        return getFragmentManager();
    }

    public BroadcastFragmentManagerProvider(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public android.support.v4.app.FragmentManager getFragmentManager() {
        return provideFragmentManager(activityProvider);
    }

    public static android.support.v4.app.FragmentManager provideFragmentManager(
            javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        // Nothing is cached, so every call repeats both the activity lookup and the binding call.
        return provideFragmentManagerFor(activityProvider.get());
    }

    public static BroadcastFragmentManagerProvider create(
            javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        return new BroadcastFragmentManagerProvider(activityProvider);
    }

    public static android.support.v4.app.FragmentManager provideFragmentManagerFor(LiveBroadcastPlayerActivity activity) {
        // A null result throws NullPointerException with this message instead of being handed to
        // the injection target.
        return Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideFragmentManager(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
