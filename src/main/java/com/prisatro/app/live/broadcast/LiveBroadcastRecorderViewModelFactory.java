package com.prisatro.app.live.broadcast;

/**
 * Supplies the recorder view model from ActivityProviders.createBlpsViewModel. get() takes the
 * activity from activityProvider again on every call, so nothing is cached here.
 */
public final class LiveBroadcastRecorderViewModelFactory implements b.b.c_2 {
	private final javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider;
	
	public LiveBroadcastRecorderViewModelFactory(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		return createViewModel();
	}
	
	public android.arch.lifecycle.u createViewModel() {
		return provideViewModel(activityProvider);
	}
	
	public static android.arch.lifecycle.u provideViewModel(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		return provideViewModelFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastRecorderViewModelFactory create(javax.a.a_2<LiveBroadcastRecorderActivity> activityProvider) {
		return new LiveBroadcastRecorderViewModelFactory(activityProvider);
	}
	
	public static android.arch.lifecycle.u provideViewModelFromActivity(LiveBroadcastRecorderActivity activity) {
		return b.b.g.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.createBlpsViewModel(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
