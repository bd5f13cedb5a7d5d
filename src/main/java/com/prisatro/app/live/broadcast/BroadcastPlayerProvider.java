/*
 * Dagger factory that supplies the Subject<LiveSessionEvent> belonging to a
 * LiveBroadcastPlayerActivity. get(), provideSubject() and provideFromProvider() each pass the
 * call down the chain to provideForActivity(), which asks the activity's BroadcastBindings for the
 * subject. Nothing is cached here, so every get() resolves the activity from its provider again.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.session.LiveSessionEvent;

public final class BroadcastPlayerProvider implements dagger.internal.Factory {
  private final javax.inject.Provider<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastPlayerProvider(javax.inject.Provider<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provideSubject();
  }

  public io.reactivex.subjects.Subject<LiveSessionEvent> provideSubject() {
    return provideFromProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<LiveSessionEvent> provideFromProvider(javax.inject.Provider<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
	return provideForActivity(activityProvider.get());
  }

  public static BroadcastPlayerProvider create(javax.inject.Provider<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastPlayerProvider(activityProvider);
  }

  public static io.reactivex.subjects.Subject<LiveSessionEvent> provideForActivity(final LiveBroadcastPlayerActivity activity) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the bindings
    // return null, so callers never receive a null subject.
    return dagger.internal.Preconditions.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastBindings.provideLiveSessionEvents(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
