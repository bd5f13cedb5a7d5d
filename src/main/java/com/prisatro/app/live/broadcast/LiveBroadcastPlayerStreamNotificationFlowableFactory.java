package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.notification.StreamNotificationFragment;

/**
 * Counterpart of the io.a.n factory. Hands out the io.a.k.d_2 from streamNotificationFlowable
 * instead. Like that factory, it looks up the activity from activityProvider on every get().
 */
public final class LiveBroadcastPlayerStreamNotificationFlowableFactory implements b.b.c_2 {
	private final javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider;
	
	public LiveBroadcastPlayerStreamNotificationFlowableFactory(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		return createStreamNotificationFlowable();
	}
	
	public io.a.k.d_2<StreamNotificationFragment.StreamNotification> createStreamNotificationFlowable() {
		return provideStreamNotificationFlowable(activityProvider);
	}
	
	public static io.a.k.d_2<StreamNotificationFragment.StreamNotification> provideStreamNotificationFlowable(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		return provideStreamNotificationFlowableFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastPlayerStreamNotificationFlowableFactory create(javax.a.a_2<LiveBroadcastPlayerActivity> activityProvider) {
		return new LiveBroadcastPlayerStreamNotificationFlowableFactory(activityProvider);
	}
	
	/**
	 * Callers that already hold an activity can use this and skip the provider. Both static paths
	 * end here.
	 */
	public static io.a.k.d_2<StreamNotificationFragment.StreamNotification> provideStreamNotificationFlowableFromActivity(LiveBroadcastPlayerActivity activity) {
		return b.b.g.checkNotNull(LiveBroadcastPlayerActivity.BroadcastRxHelper.streamNotificationFlowable(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
