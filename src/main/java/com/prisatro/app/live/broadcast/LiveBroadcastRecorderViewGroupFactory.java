package com.prisatro.app.live.broadcast;

import android.view.ViewGroup;

/**
 * Hands out a Provider of ViewGroup built by ActivityProviders.provideGameContainer, not the
 * ViewGroup itself. The activity is taken from activityProvider on every get(), and nothing is
 * cached.
 */
public final class LiveBroadcastRecorderViewGroupFactory implements b.b.c_2 {
	private final javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider;
	
	public LiveBroadcastRecorderViewGroupFactory(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		return createViewGroupProvider();
	}
	
	public com.prisatro.app.util.Provider<ViewGroup> createViewGroupProvider() {
		return provideViewGroupProvider(activityProvider);
	}
	
	public static com.prisatro.app.util.Provider<ViewGroup> provideViewGroupProvider(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		return provideViewGroupFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastRecorderViewGroupFactory create(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		return new LiveBroadcastRecorderViewGroupFactory(activityProvider);
	}
	
	public static com.prisatro.app.util.Provider<ViewGroup> provideViewGroupFromActivity(LiveBroadcastRecorderActivity activity) {
		return b.b.g.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideGameContainer(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
