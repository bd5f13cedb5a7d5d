package com.prisatro.app.live.broadcast;

import com.prisatro.app.live.event.LiveSessionEvent;

/**
 * Supplies the LiveSessionEvent subject for the player activity. get() reads the activity from
 * activityProvider on every call.
 */
public final class BroadcastPlayerProvider implements b.b.c_2 {
  private final javax.a.a_2<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider;

  public BroadcastPlayerProvider(javax.a.a_2<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return provideSubject();
  }

  public io.a.k.d_2<LiveSessionEvent> provideSubject() {
    return provideFromProvider(activityProvider);
  }

  public static io.a.k.d_2<LiveSessionEvent> provideFromProvider(javax.a.a_2<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
	return provideForActivity(activityProvider.get());
  }

  public static BroadcastPlayerProvider create(javax.a.a_2<com.prisatro.app.live.broadcast.LiveBroadcastPlayerActivity> activityProvider) {
    return new BroadcastPlayerProvider(activityProvider);
  }

  public static io.a.k.d_2<LiveSessionEvent> provideForActivity(final LiveBroadcastPlayerActivity activity) {
    // A null subject fails here at injection time rather than later when it is used.
    return b.b.g.checkNotNull(
        LiveBroadcastPlayerActivity.BroadcastRxHelper.provideEventSubject(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

}
