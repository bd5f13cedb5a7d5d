/*
 * Supplies the live player's stream-notification Subject by reading it off the activity through
 * BroadcastBindings.provideNotificationSubject. get() routes through
 * createStreamNotificationFlowable and provideStreamNotificationFlowable to reach that call. A
 * null Subject causes checkNotNull to throw rather than return.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

/**
 * Counterpart of the io.reactivex.Observable factory. Hands out the io.reactivex.subjects.Subject from streamNotificationFlowable
 * instead. Like that factory, it looks up the activity from activityProvider on every get().
 */
public final class LiveBroadcastPlayerStreamNotificationFlowableFactory implements dagger.internal.Factory {
	/**
	 * This provider is the factory's only state, and each of its get() calls may return a
	 * different activity.
	 */
	private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;
	
	public LiveBroadcastPlayerStreamNotificationFlowableFactory(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		// The raw Factory returns Object, which here is the Subject built by
		// createStreamNotificationFlowable.
		return createStreamNotificationFlowable();
	}
	
	public io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> createStreamNotificationFlowable() {
		return provideStreamNotificationFlowable(activityProvider);
	}
	
	public static io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> provideStreamNotificationFlowable(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		// The result depends on whichever activity the provider returns at the moment of the call.
		return provideStreamNotificationFlowableFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastPlayerStreamNotificationFlowableFactory create(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		return new LiveBroadcastPlayerStreamNotificationFlowableFactory(activityProvider);
	}
	
	public static io.reactivex.subjects.Subject<StreamNotificationFragment.StreamNotification> provideStreamNotificationFlowableFromActivity(LiveBroadcastPlayerActivity activity) {
		// The result is a Subject, so a holder can both emit into it and subscribe to it, unlike
		// the Observable from provideNotificationSource.
		return dagger.internal.Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideNotificationSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
