/*
 * Supplies the recorder activity's game-container Provider of ViewGroup. Each get() goes through
 * createViewGroupProvider and provideViewGroupProvider to
 * ActivityProviders.provideGameContainerProvider on the current activity. A null result throws.
 */
package com.prisatro.app.live.broadcast;

import android.view.ViewGroup;

public final class LiveBroadcastRecorderViewGroupFactory implements dagger.internal.Factory {
	/**
	 * The activity is fetched from this provider on each call and is never stored.
	 */
	private final javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider;
	
	public LiveBroadcastRecorderViewGroupFactory(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		return createViewGroupProvider();
	}
	
	/**
	 * Returns a Provider rather than a ViewGroup, so the container itself is resolved only when
	 * that Provider is called.
	 */
	public com.prisatro.app.util.Provider<ViewGroup> createViewGroupProvider() {
		return provideViewGroupProvider(activityProvider);
	}
	
	public static com.prisatro.app.util.Provider<ViewGroup> provideViewGroupProvider(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		// Resolves the activity once per call before asking it for the container provider.
		return provideViewGroupFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastRecorderViewGroupFactory create(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		return new LiveBroadcastRecorderViewGroupFactory(activityProvider);
	}
	
	public static com.prisatro.app.util.Provider<ViewGroup> provideViewGroupFromActivity(LiveBroadcastRecorderActivity activity) {
		// checkNotNull turns a null provider from the activity into an immediate exception with
		// the given message.
		return dagger.internal.Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideGameContainerProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
