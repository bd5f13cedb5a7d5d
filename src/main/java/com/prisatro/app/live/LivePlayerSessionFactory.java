package com.prisatro.app.live;

import static dagger.internal.Preconditions.checkNotNull;

import com.prisatro.app.util.Provider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the stream session supplier. Despite its name, providePanel returns the
 * session supplier.
 */
public final class LivePlayerSessionFactory implements Factory<Provider<LiveStreamSession<?>>> {
  private final Provider<LivePlayerActivity> activityProvider;

  public LivePlayerSessionFactory(Provider<LivePlayerActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Provider<LiveStreamSession<?>> get() {
    return providePanel();
  }

  public Provider<LiveStreamSession<?>> providePanel() {
    return proxyProvideSession(activityProvider);
  }

  public static LivePlayerSessionFactory create(
      Provider<LivePlayerActivity> activityProvider) {
    return new LivePlayerSessionFactory(activityProvider);
  }

  /**
   * Static entry point so a component can use it without a factory instance.
   */
  public static Provider<LiveStreamSession<?>> proxyProvideSession(
      Provider<LivePlayerActivity> activityProvider) {
    return provideSessionFromActivity(activityProvider.get());
  }

  public static Provider<LiveStreamSession<?>> provideSessionFromActivity(
      LivePlayerActivity activity) {
    // A null supplier from the activity ends in a NullPointerException with this message.
    return checkNotNull(LivePlayerActivity.ActivityCallbacks.createSessionProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
