/*
 * Supplies a util Provider of ViewGroup for the broadcast activity, obtained from
 * BroadcastBindings.provideGameContainerProvider. It returns that Provider rather than a
 * ViewGroup, so the container itself is fetched only when the receiver calls it. The activity is
 * looked up from the injected provider at request time, and a null binding result is rejected.
 */
package com.prisatro.app.live.broadcast;

import android.view.ViewGroup;

import com.prisatro.app.util.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for the {@link ViewGroup} {@link Provider} of a {@link LiveBroadcastPlayerActivity}.
 */
public final class BroadcastViewGroupProvider implements Factory {
    /**
     * Read only when a value is requested, never in the constructor.
     */
    private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;

    @Override
    public Object get() {
        // Factory is raw here, so the Provider<ViewGroup> comes back as Object and needs a cast.
        return getViewGroup();
    }

    public BroadcastViewGroupProvider(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public Provider<ViewGroup> getViewGroup() {
        return provideViewGroup(activityProvider);
    }

    public static Provider<ViewGroup> provideViewGroup(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        // Not cached: each call repeats the activity lookup and the binding call.
        return provideViewGroupFor(activityProvider.get());
    }

    public static BroadcastViewGroupProvider create(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        return new BroadcastViewGroupProvider(activityProvider);
    }

    public static Provider<ViewGroup> provideViewGroupFor(LiveBroadcastPlayerActivity activity) {
        // A null result from BroadcastBindings throws NullPointerException with this message.
        return Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideGameContainerProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
