package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

/**
 * Supplies the activity's stream notifications through the static helper streamNotifications. No
 * instance is cached: get() asks activityProvider for the activity again on every call.
 */
public final class LiveBroadcastPlayerStreamNotificationFactory implements b.b.c_2 {
	private final javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider;
	
	public LiveBroadcastPlayerStreamNotificationFactory(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		return createStreamNotification();
	}
	
	public io.a.n<StreamNotificationFragment.StreamNotification> createStreamNotification() {
		return provideStreamNotification(activityProvider);
	}
	
	/**
	 * Static so that callers holding only a provider can use it without building a factory. The
	 * activity is resolved here, once per call.
	 */
	public static io.a.n<StreamNotificationFragment.StreamNotification> provideStreamNotification(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		return provideStreamNotificationFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastPlayerStreamNotificationFactory create(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		return new LiveBroadcastPlayerStreamNotificationFactory(activityProvider);
	}
	
	public static io.a.n<StreamNotificationFragment.StreamNotification> provideStreamNotificationFromActivity(LiveBroadcastPlayerActivity activity) {
		return b.b.g.checkNotNull(LiveBroadcastPlayerActivity.BroadcastRxHelper.streamNotifications(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
