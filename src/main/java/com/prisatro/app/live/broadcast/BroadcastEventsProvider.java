/*
 * Supplies the broadcast activity's Observable of GameEvent lists to Dagger. Both get() and
 * getEvents() resolve the activity only when a value is requested, then pass it to
 * provideEventsFor. provideEventsFor asks LiveBroadcastPlayerActivity.BroadcastBindings for the
 * stream and rejects a null result. The static create and provideEvents methods let callers build
 * the factory, or get the value, without holding an instance.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.LiveEventProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * A {@link Factory} for the live events stream of a {@link LiveBroadcastPlayerActivity}.
 */
public final class BroadcastEventsProvider implements Factory {
    /**
     * The constructor never reads this provider; activityProvider.get() runs only inside
     * provideEvents, on each request.
     */
    private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;

    @Override
    public Object get() {
        // The raw Factory signature returns Object, so a caller using get() must cast back to the
        // Observable type.
        return getEvents();
    }

    public BroadcastEventsProvider(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> getEvents() {
        return provideEvents(activityProvider);
    }

    public static io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> provideEvents(
            javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        // A new activity lookup and a new BroadcastBindings call happen on every invocation.
        // Nothing is cached here.
        return provideEventsFor(activityProvider.get());
    }

    public static BroadcastEventsProvider create(
            javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
        return new BroadcastEventsProvider(activityProvider);
    }

    public static io.reactivex.Observable<List<LiveEventProvider.LiveEvent.GameEvent>> provideEventsFor(LiveBroadcastPlayerActivity activity) {
        // A null result from BroadcastBindings throws NullPointerException with this message.
        return Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideGameEvents(activity), "Cannot return null from a non-@Nullable @Provides method");
    }
}
