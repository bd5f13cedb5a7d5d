/*
 * Supplies the recorder activity's ViewModelProvider. get() calls createViewModel, which calls
 * provideViewModel, which passes the current activity to
 * ActivityProviders.provideViewModelProvider. A null result throws in checkNotNull.
 */
package com.prisatro.app.live.broadcast;

public final class LiveBroadcastRecorderViewModelFactory implements dagger.internal.Factory {
	/**
	 * This provider is the factory's only field, and it is queried anew for each
	 * ViewModelProvider.
	 */
	private final javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider;
	
	public LiveBroadcastRecorderViewModelFactory(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		this.activityProvider = activityProvider;
	}
	
	@Override
	public Object get() {
		// The raw Factory forces an Object return, and the value is the ViewModelProvider from
		// createViewModel.
		return createViewModel();
	}
	
	public android.arch.lifecycle.ViewModelProvider createViewModel() {
		return provideViewModel(activityProvider);
	}
	
	public static android.arch.lifecycle.ViewModelProvider provideViewModel(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		// Every call gets the activity afresh, so no activity reference outlives the call.
		return provideViewModelFromActivity(activityProvider.get());
	}
	
	public static LiveBroadcastRecorderViewModelFactory create(javax.inject.Provider<LiveBroadcastRecorderActivity> activityProvider) {
		return new LiveBroadcastRecorderViewModelFactory(activityProvider);
	}
	
	public static android.arch.lifecycle.ViewModelProvider provideViewModelFromActivity(LiveBroadcastRecorderActivity activity) {
		// The message is dagger's standard non-null check text, and it is thrown if the activity
		// returns null.
		return dagger.internal.Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideViewModelProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
	}
}
