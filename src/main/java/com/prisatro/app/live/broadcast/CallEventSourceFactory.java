/*
 * Hands the recorder activity's deferred source of VideoEffectController to injection sites. Both
 * get() and getCallEventSource() defer to fromProvider, which fetches the activity from the javax
 * provider and gives it to provideCallEventSource.
 */
package com.prisatro.app.live.broadcast;

import com.prisatro.call_base.gesture.VideoEffectController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a com.prisatro.app.util.Provider of VideoEffectController, not the controller itself.
 * That Provider type is distinct from the javax.inject one held in the field.
 */
public final class CallEventSourceFactory implements Factory {
  private Provider<LiveBroadcastRecorderActivity> activityProvider;

  public CallEventSourceFactory(Provider<LiveBroadcastRecorderActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return getCallEventSource();
  }

  public com.prisatro.app.util.Provider<VideoEffectController> getCallEventSource() {
    return fromProvider(activityProvider);
  }

  public static com.prisatro.app.util.Provider<VideoEffectController> fromProvider(
      Provider<LiveBroadcastRecorderActivity> activityProvider) {
    return provideCallEventSource(activityProvider.get());
  }

  public static com.prisatro.app.util.Provider<VideoEffectController> provideCallEventSource(
      LiveBroadcastRecorderActivity activity) {
    // Only the wrapping Provider is checked for null. The VideoEffectController inside it is not
    // obtained here, so its own nullness is not checked at this point.
    return Preconditions.checkNotNull(LiveBroadcastRecorderActivity.ActivityProviders.provideCallEventSource(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
