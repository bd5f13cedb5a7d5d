/*
 * Supplies the live player's stream-notification Observable by reading it off the activity. Each
 * get() asks activityProvider for the activity and then calls
 * BroadcastBindings.provideNotificationSource on it, and nothing is cached between calls. A null
 * result makes checkNotNull throw with the fixed message, so callers never receive null.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

public final class LiveBroadcastPlayerStreamNotificationFactory implements dagger.internal.Factory {
	/**
	 * The activity is not kept here; it is looked up again on every request.
	 */
	private final javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider;
	
	public LiveBroadcastPlayerStreamNotificationFactory(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		// Returns Object because the Factory is used raw; the real type is the Observable from
		// createStreamNotification.
		return createStreamNotification();
	}
	
	public io.reactivex.Observable<StreamNotificationFragment.StreamNotification> createStreamNotification() {
		return provideStreamNotification(activityProvider);
	}
	
	public static io.reactivex.Observable<StreamNotificationFragment.StreamNotification> provideStreamNotification(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		// Static path: it is usable without a factory instance and resolves the activity once per
		// call.
		return provideStreamNotificationFromActivity(activityProvider.get());
	}
	
	/**
	 * Same as calling the constructor; provided so callers can build the factory through a static
	 * method.
	 */
	public static LiveBroadcastPlayerStreamNotificationFactory create(javax.inject.Provider<LiveBroadcastPlayerActivity> activityProvider) {
		return new LiveBroadcastPlayerStreamNotificationFactory(activityProvider);
	}
	
	public static io.reactivex.Observable<StreamNotificationFragment.StreamNotification> provideStreamNotificationFromActivity(LiveBroadcastPlayerActivity activity) {
		// Fails fast if the bindings hand back null instead of passing null to the notification
		// consumers.
		return dagger.internal.Preconditions.checkNotNull(LiveBroadcastPlayerActivity.BroadcastBindings.provideNotificationSource(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
